// Stand-in for the app's server: credit rent (the renter's loans and their repayment plan).
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CreditRentRoutes implements RouteFile {

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        java.util.Set<Integer> scratched = new java.util.HashSet<>();

        // The renter's credit: what is left of the limit after the unpaid instalments, and the
        // buttons to find a room and, while something is unpaid, to see the repayment plan.
        // Whether the renter has been granted credit rent: room detail, the orders and the cashier
        // open the credit-rent home with it, or else the application page.
        server.post("renter-loan/creditPay/myCreditPayDetail", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Map<String, Object> creditPay = new LinkedHashMap<>();
            creditPay.put("hasCredit", store.creditLimits.containsKey(renter.id));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("creditPay", creditPay);
            return content;
        });

        server.post("renter-loan/api2/loanCreditPay/home", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            BigDecimal limit = store.creditLimits.get(renter.id);
            BigDecimal unpaid = BigDecimal.ZERO;
            for (Store.Repayment repayment : store.repayments) {
                if (repayment.renterId == renter.id && !"1".equals(repayment.status)) {
                    unpaid = unpaid.add(new BigDecimal(repayment.repayAmount));
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            List<Map<String, Object>> buttons = new ArrayList<>();
            buttons.add(button("1", "去找房", "0"));
            if (limit == null) {
                content.put("creditStatus", "2");
                content.put("creditStatusDesc", "暂无信用租额度");
                content.put("remainAmount", "0.00");
            } else {
                content.put("creditStatus", "1");
                content.put("creditLimit", limit.setScale(2).toPlainString());
                content.put("remainAmount", limit.subtract(unpaid).max(BigDecimal.ZERO).setScale(2).toPlainString());
            }
            content.put("repayStatus", unpaid.signum() > 0 ? "1" : "0");
            content.put("repayAmount", unpaid.setScale(2).toPlainString());
            if (unpaid.signum() > 0) {
                buttons.add(button("10", "还款计划", "1"));
            }
            content.put("buttonList", buttons);
            return content;
        });

        // The renter's instalments by deadline, one page (currentPage from 1, pageSize rows); the
        // tip tells of the automatic debit while any instalment is unpaid.
        server.post("renter-loan/api2/loanCreditPay/repayList", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            int pageNum = Math.max(1, req.intParam("currentPage", 1));
            int pageSize = Math.max(1, req.intParam("pageSize", 20));
            List<Store.Repayment> mine = new ArrayList<>();
            boolean unpaid = false;
            for (Store.Repayment repayment : store.repayments) {
                if (repayment.renterId == renter.id) {
                    mine.add(repayment);
                    unpaid |= !"1".equals(repayment.status);
                }
            }
            mine.sort((a, b) -> a.deadline.compareTo(b.deadline));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Repayment repayment : Store.page(mine, pageNum, pageSize)) {
                rows.add(row(repayment));
            }
            int totalPage = (mine.size() + pageSize - 1) / pageSize;
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageSize", pageSize);
            page.put("total", mine.size());
            page.put("totalPage", totalPage);
            page.put("isEnd", pageNum >= totalPage ? 1 : 0);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("repayTips", unpaid ? "到期日将从您绑定的支付宝账户自动扣款，请保持余额充足" : "");
            content.put("repayList", rows);
            content.put("page", page);
            return content;
        });

        // The renter's loans, newest first; a loan is settled ("1") once all its instalments are repaid.
        server.post("renter-loan/api2/loanCreditPay/history", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            List<Store.Loan> mine = new ArrayList<>();
            for (Store.Loan loan : store.loans) {
                if (loan.renterId == renter.id) {
                    mine.add(loan);
                }
            }
            mine.sort((a, b) -> b.lendDate.compareTo(a.lendDate));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Loan loan : mine) {
                boolean settled = true;
                for (Store.Repayment repayment : store.repayments) {
                    if (repayment.lendId.equals(loan.lendId) && !"1".equals(repayment.status)) {
                        settled = false;
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("lendId", loan.lendId);
                row.put("period", loan.period);
                row.put("lendAmount", loan.lendAmount);
                row.put("status", settled ? "1" : "0");
                row.put("statusDesc", settled ? "已结清" : "还款中");
                row.put("lendDate", loan.lendDate);
                rows.add(row);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("lendList", rows);
            return content;
        });

        // One of the renter's loans with its instalments by deadline and what is left to repay.
        server.post("renter-loan/api2/loanCreditPay/detail", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            String lendId = req.require("lendId");
            Store.Loan loan = null;
            for (Store.Loan candidate : store.loans) {
                if (candidate.renterId == renter.id && candidate.lendId.equals(lendId)) {
                    loan = candidate;
                }
            }
            if (loan == null) {
                throw new ApiError(ApiError.NOT_FOUND, "分期记录不存在");
            }
            List<Store.Repayment> instalments = new ArrayList<>();
            BigDecimal left = BigDecimal.ZERO;
            for (Store.Repayment repayment : store.repayments) {
                if (repayment.lendId.equals(lendId)) {
                    instalments.add(repayment);
                    if (!"1".equals(repayment.status)) {
                        left = left.add(new BigDecimal(repayment.repayAmount));
                    }
                }
            }
            instalments.sort((a, b) -> a.deadline.compareTo(b.deadline));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Repayment repayment : instalments) {
                rows.add(row(repayment));
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("lendAmount", loan.lendAmount);
            content.put("amount", left.setScale(2).toPlainString());
            content.put("period", loan.period);
            content.put("hasLoan", left.signum() == 0);
            content.put("repayList", rows);
            return content;
        });

        // The name and id card already known for the renter, to fill the authorize form.
        server.post("renter-loan/loanCreditPay/v1/beforeCreditByAuth", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("name", renter.realName);
            content.put("idCard", renter.idCard);
            return content;
        });

        // Activation: the name and id card must be a well-formed 18-character card and match the
        // renter's verified identity where one is known; a first activation grants the limit and
        // offers the scratch card.
        server.post("renter-loan/loanCreditPay/v1/actCredit", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            String name = req.require("name");
            String idCard = req.require("idCard").toUpperCase();
            boolean wellFormed = idCard.matches("\\d{17}[\\dX]");
            boolean matches = (renter.realName == null || renter.realName.equals(name))
                    && (renter.idCard == null || renter.idCard.equalsIgnoreCase(idCard));
            if (!wellFormed || !matches) {
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("hasCredit", store.creditLimits.containsKey(renter.id));
                content.put("hasError", "1");
                content.put("errorTitle", wellFormed ? "身份信息不一致" : "身份证号格式不正确");
                content.put("errorComment", "如有疑问请致电客服");
                content.put("telephone", "4001234567");
                return content;
            }
            boolean first = !store.creditLimits.containsKey(renter.id);
            if (first) {
                store.creditLimits.put(renter.id, new BigDecimal("5000.00"));
                renter.realName = name;
                renter.idCard = idCard;
            }
            Map<String, Object> content = creditStatus(store, renter);
            content.put("canJoinActv", first && !scratched.contains(renter.id));
            return content;
        });

        // The credit as the apply page shows it.
        server.post("renter-loan/api2/loanCreditPay/credit", req ->
                creditStatus(store, AccountRoutes.renter(store, req)));

        // One scratch a renter who holds a limit: the first wins, any later one does not.
        server.post("renter-loan/loanCoupon/v1/getCoupon", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            boolean wins = store.creditLimits.containsKey(renter.id) && scratched.add(renter.id);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("useCoupon", wins);
            content.put("useCouponDesc", wins ? "50元租金抵用券" : "谢谢参与");
            return content;
        });

        // The Alipay account for instalments (a phone number or an e-mail address); the face check
        // that follows is not done yet, so hasAuth stays false and a check id is handed out.
        server.post("renter-loan/loanCreditPay/v1/setAlipayAccount", req -> {
            AccountRoutes.renter(store, req);
            String account = req.require("alipayAccount");
            if (!account.matches("1\\d{10}") && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(ApiError.BAD_PARAM, "支付宝账号格式不正确");
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("hasAuth", false);
            content.put("zimId", "zim" + System.nanoTime());
            return content;
        });
    }

    private static Map<String, Object> creditStatus(Store store, Store.Renter renter) {
        BigDecimal limit = store.creditLimits.get(renter.id);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("hasCredit", limit != null);
        if (limit != null) {
            content.put("hasError", "0");
        } else {
            // No credit yet: the apply page stays, offering the application.
            content.put("label", "立即申请");
            content.put("canCredit", true);
        }
        content.put("status", limit != null ? "1" : "0");
        content.put("creditLimit", limit != null ? limit.setScale(2).toPlainString() : "");
        return content;
    }

    private static Map<String, Object> button(String type, String title, String style) {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("type", type);
        button.put("buttonTitle", title);
        button.put("buttonStyle", style);
        return button;
    }

    private static Map<String, Object> row(Store.Repayment repayment) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("lendId", repayment.lendId);
        row.put("status", repayment.status);
        row.put("statusDesc", repayment.statusDesc);
        row.put("deadline", repayment.deadline);
        row.put("repayAmount", repayment.repayAmount);
        List<Map<String, String>> items = new ArrayList<>();
        for (String[] kv : repayment.items) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("itemName", kv[0]);
            item.put("itemValue", kv[1]);
            items.add(item);
        }
        row.put("items", items);
        return row;
    }
}
