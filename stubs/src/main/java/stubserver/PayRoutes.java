// Stand-in for the app's server: the cashier for a renter's bills (pay types and amount after a
// coupon), the pay order handed to a pay channel, and the bills' state after the channel's notice.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PayRoutes implements RouteFile {
    /** Pay channels: id, title, sort. Alipay is the default. */
    static final String[][] PAY_TYPES = {{"pay_ByThird-1", "支付宝", "1"}, {"pay_ByThird-2", "微信支付", "2"}, {"pay_ByThird-10", "银联支付", "3"}};
    /** A pay order waits this long for the channel. */
    static final long PAY_WINDOW_MILLIS = 30 * 60 * 1000L;

    private Store store;

    /** What a cashier request asks to pay, checked against the store. */
    class Order {
        Store.Renter renter;
        String orderId;
        final List<Store.Bill> bills = new ArrayList<>();
        Store.RenterCoupon coupon;
        BigDecimal total = BigDecimal.ZERO;

        BigDecimal amount() {
            BigDecimal off = coupon != null ? new BigDecimal(coupon.amount) : BigDecimal.ZERO;
            return total.compareTo(off) > 0 ? total.subtract(off) : BigDecimal.ZERO;
        }
    }

    @Override
    public void register(StubServer server) {
        store = server.store();

        server.post("renter-sale/pay/v1/cashierDesk", req -> {
            Order order = order(req);
            List<Map<String, Object>> types = new ArrayList<>();
            for (String[] type : PAY_TYPES) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", type[0]);
                info.put("title", type[1]);
                info.put("sort", type[2]);
                info.put("isShow", true);
                info.put("is_DefaultPayType", types.isEmpty() ? "1" : "0");
                types.add(info);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("money", order.amount().setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            content.put("payDescribe", order.bills.get(0).title + (order.bills.size() > 1 ? "等" + order.bills.size() + "笔账单" : ""));
            content.put("payTypeDetailList", types);
            if (store.cashierCreditRent) {
                types.add(Map.of("id", "pay_ByThird-9", "title", "信用租", "sort", "0", "isShow", false, "is_DefaultPayType", "0"));
                content.put("creditPayCashierVo", Map.of("creditPayAvailable", store.creditLimits.containsKey(order.renter.id),
                        "showApplyButton", false));
            }
            content.put("couponIdList", order.coupon != null ? List.of(order.coupon.couponId) : null);
            content.put("payRateFlag", "0");
            long now = System.currentTimeMillis();
            content.put("currentTimeForMilliSec", String.valueOf(now));
            content.put("overdueTimeForMilliSec", String.valueOf(now + PAY_WINDOW_MILLIS));
            return content;
        });

        // A pay order for one channel; its bills stay locked until it is paid or unlocked.
        server.post("renter-sale/pay/v1/getPaySignature", req -> {
            Order order = order(req);
            JsonObject param = param(req);
            String payType = BillRoutes.string(param, "payType");
            boolean known = false;
            for (String[] type : PAY_TYPES) {
                known |= type[0].equals(payType);
            }
            if (!known) {
                throw new ApiError(ApiError.BAD_PARAM, "暂不支持该支付方式");
            }
            Store.Trade trade = new Store.Trade();
            trade.tradeLogId = String.valueOf(store.nextId());
            trade.tradeNo = "T" + trade.tradeLogId;
            trade.renterId = order.renter.id;
            trade.orderId = order.orderId;
            trade.amount = order.amount().setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
            trade.payType = payType;
            for (Store.Bill bill : order.bills) {
                trade.billIds.add(bill.acctBillId);
                bill.lockedBy = trade.tradeLogId;
            }
            if (order.coupon != null) {
                trade.couponIds.add(order.coupon.couponId);
            }
            store.trades.add(trade);

            JsonObject payData = new JsonObject();
            if (payType.equals("pay_ByThird-1")) {
                payData.addProperty("param", "out_trade_no=" + trade.tradeNo + "&total_amount=" + trade.amount);
            } else if (payType.equals("pay_ByThird-2")) {
                payData.addProperty("appid", "wx-standin");
                payData.addProperty("partnerid", "standin");
                payData.addProperty("prepayid", trade.tradeNo);
                payData.addProperty("package", "Sign=WXPay");
                payData.addProperty("noncestr", trade.tradeLogId);
                payData.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                payData.addProperty("sign", trade.tradeNo);
            } else {
                payData.addProperty("mode", "01");
                payData.addProperty("tn", trade.tradeNo);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("tradeLogId", trade.tradeLogId);
            content.put("tradeNo", trade.tradeNo);
            content.put("orderNum", trade.tradeNo);
            content.put("money", trade.amount);
            content.put("bizType", "1");
            content.put("payChannelType", payType);
            content.put("payData", payData.toString());
            return content;
        });

        // Settles the listed trades the channel reported paid: their bills are paid, coupons used.
        server.post("renter-sale/pay/v1/syncBillStatus", req -> {
            Store.Renter renter = renter(req);
            JsonElement ids = param(req).get("tradeLogIdList");
            boolean allPaid = ids != null && ids.isJsonArray() && ((JsonArray) ids).size() > 0;
            String orderId = null;
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : (JsonArray) ids) {
                    Store.Trade trade = trade(id.getAsString());
                    if (trade == null || trade.renterId != renter.id) {
                        throw new ApiError(ApiError.NOT_FOUND, "支付记录不存在");
                    }
                    orderId = trade.orderId;
                    if ("PAID".equals(trade.state)) {
                        settle(trade);
                    } else {
                        allPaid = false;
                    }
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("billStatus", allPaid ? "1" : "0");
            content.put("orderId", orderId);
            return content;
        });

        // Gives up the open pay orders of the listed bills, so they can be paid again.
        server.post("renter-sale/pay/v1/unLockBill", req -> {
            Order order = order(req, false);
            for (Store.Bill bill : order.bills) {
                Store.Trade trade = trade(bill.lockedBy);
                if (trade != null && "WAIT".equals(trade.state)) {
                    trade.state = "CLOSED";
                    for (String billId : trade.billIds) {
                        Store.Bill locked = store.bill(billId);
                        if (locked != null && trade.tradeLogId.equals(locked.lockedBy)) {
                            locked.lockedBy = null;
                        }
                    }
                }
            }
            return null;
        });
    }

    Store.Renter renter(Req req) throws ApiError {
        Store.Renter renter = store.renterByToken(req.header("Token"));
        if (renter == null) {
            throw new ApiError("S233021", "登录已失效，请重新登录");
        }
        return renter;
    }

    static JsonObject param(Req req) throws ApiError {
        return JsonParser.parseString(req.require("param")).getAsJsonObject();
    }

    Store.Trade trade(String tradeLogId) {
        for (Store.Trade trade : store.trades) {
            if (trade.tradeLogId.equals(tradeLogId)) {
                return trade;
            }
        }
        return null;
    }

    void settle(Store.Trade trade) {
        if (trade.settled) {
            return;
        }
        trade.settled = true;
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        for (String billId : trade.billIds) {
            Store.Bill bill = store.bill(billId);
            bill.state = 1;
            bill.payTime = now;
            bill.lockedBy = null;
        }
        for (Store.RenterCoupon coupon : store.renterCoupons) {
            if (trade.couponIds.contains(coupon.couponId)) {
                coupon.state = 1;
            }
        }
    }

    Order order(Req req) throws ApiError {
        return order(req, true);
    }

    /**
     * The renter's own bills of the request; when payable, each must be unpaid and not held by
     * another open pay order, and a coupon must be the renter's, unused and reached by the total.
     */
    Order order(Req req, boolean payable) throws ApiError {
        Order order = new Order();
        order.renter = renter(req);
        JsonObject param = param(req);
        JsonElement list = param.get("orderList");
        if (list == null || !list.isJsonArray() || ((JsonArray) list).size() == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少支付参数");
        }
        for (JsonElement item : (JsonArray) list) {
            Store.Bill bill = store.bill(BillRoutes.string(item.getAsJsonObject(), "billId"));
            boolean own = false;
            for (Store.Lease lease : store.leases) {
                own |= bill != null && lease.orderId.equals(bill.orderId) && lease.renterId == order.renter.id;
            }
            if (!own) {
                throw new ApiError(ApiError.NOT_FOUND, "账单不存在");
            }
            if (payable) {
                Store.Trade holder = trade(bill.lockedBy);
                if (bill.state != 0 || (holder != null && "PAID".equals(holder.state))) {
                    throw new ApiError(ApiError.BAD_PARAM, "账单已支付");
                }
                if (holder != null && "WAIT".equals(holder.state)) {
                    // A new pay order for the same bills replaces the open one.
                    holder.state = "CLOSED";
                }
            }
            order.orderId = bill.orderId;
            order.bills.add(bill);
            String amount = BillRoutes.string(item.getAsJsonObject(), "amount");
            order.total = order.total.add(new BigDecimal(amount != null && !amount.isEmpty() ? amount : bill.price));
        }
        JsonElement coupons = param.get("couponIdList");
        if (payable && coupons != null && coupons.isJsonArray()) {
            for (JsonElement id : (JsonArray) coupons) {
                for (Store.RenterCoupon coupon : store.renterCoupons) {
                    if (coupon.couponId.equals(id.getAsString())) {
                        if (coupon.renterId != order.renter.id || coupon.state != 0
                                || order.total.compareTo(new BigDecimal(coupon.minSpend)) < 0) {
                            throw new ApiError(ApiError.BAD_PARAM, "卡券不可用");
                        }
                        order.coupon = coupon;
                    }
                }
            }
        }
        return order;
    }
}
