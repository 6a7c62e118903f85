// Stand-in for the app's server: the wallet (balance, ledger records, bank cards, withdrawal).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WalletRoutes implements RouteFile {

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // Balance and whether a pay password is set ("1") or not ("0").
        server.get("renter-operation/renterInfoNew/renterAccount", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("isSetPwd", renter.payPassword != null ? "1" : "0");
            account.put("renterBalance", balance(store, renter).toPlainString());
            return account;
        });

        // The renter's ledger, newest first, one page (pageNum from 1, pageSize rows).
        server.post("renter-operation/saleBillNew/v2/findMyWaterAccount", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            int pageNum = Math.max(1, req.intParam("pageNum", 1));
            int pageSize = Math.max(1, req.intParam("pageSize", 10));
            List<Store.WaterEntry> mine = new ArrayList<>();
            for (Store.WaterEntry entry : store.waterEntries) {
                if (entry.renterId == renter.id) {
                    mine.add(entry);
                }
            }
            mine.sort((a, b) -> b.time.compareTo(a.time));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
                Store.WaterEntry entry = mine.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("statusInfo", entry.statusInfo);
                row.put("fluctuantMoney", entry.money);
                row.put("fluctuantTime", entry.time);
                List<Map<String, String>> details = new ArrayList<>();
                for (String[] kv : entry.details) {
                    Map<String, String> detail = new LinkedHashMap<>();
                    detail.put("key", kv[0]);
                    detail.put("value", kv[1]);
                    details.add(detail);
                }
                row.put("details", details);
                rows.add(row);
            }
            int totalPage = (mine.size() + pageSize - 1) / pageSize;
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageSize", pageSize);
            page.put("total", mine.size());
            page.put("totalPage", totalPage);
            page.put("isEnd", pageNum >= totalPage ? 1 : 0);
            Map<String, Object> records = new LinkedHashMap<>();
            records.put("dataList", rows);
            records.put("page", page);
            return records;
        });

        server.get("renter-operation/renterInfoNew/bindBankCards", req -> cards(store, AccountRoutes.renter(store, req)));

        // Removes one of the renter's cards; when it was the withdrawal card the next one takes over.
        server.post("renter-operation/renterInfoNew/unBindBankCard", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Store.WalletCard card = card(store, renter, req.require("bankId"));
            store.walletCards.remove(card);
            if ("1".equals(card.employ)) {
                for (Store.WalletCard other : store.walletCards) {
                    if (other.renterId == renter.id) {
                        other.employ = "1";
                        break;
                    }
                }
            }
            return cards(store, renter);
        });

        // Binds a card in the renter's own name; the first card becomes the withdrawal card.
        server.post("renter-operation/renterInfoNew/v1/bindBankCard", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            String accountNo = req.require("bankAccountNo");
            if (!accountNo.matches("\\d{12,19}")) {
                throw new ApiError(ApiError.BAD_PARAM, "银行卡号格式不正确");
            }
            boolean first = true;
            for (Store.WalletCard other : store.walletCards) {
                if (other.renterId == renter.id) {
                    first = false;
                    if (other.accountNo.equals(accountNo)) {
                        throw new ApiError(ApiError.BAD_PARAM, "该银行卡已绑定");
                    }
                }
            }
            Store.WalletCard card = new Store.WalletCard();
            card.id = "card-" + renter.id + "-" + accountNo.substring(accountNo.length() - 4) + "-" + store.walletCards.size();
            card.renterId = renter.id;
            card.accountName = req.require("accountName");
            card.bankName = req.require("bankName");
            card.bankCode = req.param("bankCode", "");
            card.accountNo = accountNo;
            card.accountType = req.intParam("accountType", 0);
            card.province = req.require("province");
            card.city = req.require("city");
            card.branch = req.require("bankBranch");
            card.employ = first ? "1" : "0";
            store.walletCards.add(card);
            return null;
        });

        // Pays money out of the balance to the withdrawal card once the pay password matches.
        server.post("renter-operation/renterInfoNew/withdraw", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            if (renter.payPassword == null) {
                throw new ApiError(ApiError.BAD_PARAM, "请先设置支付密码");
            }
            if (!renter.payPassword.equals(req.require("payPwd"))) {
                throw new ApiError(ApiError.BAD_PARAM, "支付密码错误");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(req.require("money")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_PARAM, "提现金额不正确");
            }
            BigDecimal balance = balance(store, renter);
            if (money.signum() <= 0 || money.compareTo(balance) > 0) {
                throw new ApiError(ApiError.BAD_PARAM, "余额不足");
            }
            Store.WalletCard to = null;
            for (Store.WalletCard card : store.walletCards) {
                if (card.renterId == renter.id && "1".equals(card.employ)) {
                    to = card;
                }
            }
            if (to == null) {
                throw new ApiError(ApiError.BAD_PARAM, "请先绑定银行卡");
            }
            store.balances.put(renter.id, balance.subtract(money));
            Store.WaterEntry entry = new Store.WaterEntry();
            entry.renterId = renter.id;
            entry.statusInfo = "提现";
            entry.money = "-" + money.toPlainString();
            entry.time = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).format(new Date());
            entry.details.add(new String[]{"到账银行卡", to.bankName + " 尾号" + tail(to)});
            store.waterEntries.add(entry);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("code", "0");
            result.put("msg", "提现申请已提交");
            return result;
        });
    }

    static BigDecimal balance(Store store, Store.Renter renter) {
        return store.balances.getOrDefault(renter.id, BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    private static String tail(Store.WalletCard card) {
        return card.accountNo.substring(card.accountNo.length() - 4);
    }

    private static Store.WalletCard card(Store store, Store.Renter renter, String id) throws ApiError {
        for (Store.WalletCard card : store.walletCards) {
            if (card.renterId == renter.id && card.id.equals(id)) {
                return card;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "银行卡不存在");
    }

    private static Map<String, Object> cards(Store store, Store.Renter renter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WalletCard card : store.walletCards) {
            if (card.renterId != renter.id) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("bankCardId", card.id);
            row.put("bankName", card.bankName);
            row.put("cardNumAfterFour", tail(card));
            Map<String, String> type = new LinkedHashMap<>();
            type.put("key", String.valueOf(card.accountType));
            type.put("value", card.accountType == 1 ? "信用卡" : "储蓄卡");
            row.put("bankCardType", type);
            row.put("employ", card.employ);
            list.add(row);
        }
        Map<String, Object> cards = new LinkedHashMap<>();
        cards.put("showAddBtn", true);
        cards.put("bankCardList", list);
        return cards;
    }
}
