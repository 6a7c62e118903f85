// Stand-in for the app's server: a renter's leases and bills (unpaid, paid, detail) and the coupons
// that fit the bills chosen for payment.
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

public class BillRoutes implements RouteFile {
    /** The first unpaid list shows this many months; the rest come with surplusBill=true. */
    static final int FIRST_GROUPS = 2;
    /** Fee types a renter may add a bill for: code, name. Electricity alone when topping up a meter. */
    static final String[][] FEE_TYPES = {{"105500", "水费"}, {"105600", "电费"}, {"105700", "燃气费"}, {"105800", "网费"}};
    static final String ELECTRICITY = "105600";
    static final BigDecimal MIN_AMOUNT = new BigDecimal("1");
    static final BigDecimal MAX_AMOUNT = new BigDecimal("5000");

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store();

        // The renter's leases; the asked one (or the first) is marked selected.
        server.post("renter-sale/renterAccount/v1/queryOrderList", req -> {
            Store.Renter renter = renter(req);
            String orderId = req.param("orderId", "");
            List<Map<String, Object>> orderList = new ArrayList<>();
            for (Store.Lease lease : store.leases) {
                if (lease.renterId != renter.id) {
                    continue;
                }
                Store.Room room = store.room(lease.roomId);
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderId", lease.orderId);
                order.put("orderType", lease.orderType);
                order.put("orderStatusName", lease.orderStatusName);
                order.put("addressInfo", room != null ? room.address : "");
                order.put("subtitle", room != null ? room.title : "");
                order.put("priceInfo", room != null ? "¥" + room.price + "/月" : "");
                order.put("isAddBill", lease.isAddBill);
                order.put("creditFlag", lease.creditFlag);
                order.put("orderHeadTips", lease.headTips);
                order.put("isButtonAvailable", false);
                order.put("isSelected", lease.orderId.equals(orderId));
                orderList.add(order);
            }
            // Without the asked lease among them, the first one is selected.
            boolean found = false;
            for (Map<String, Object> order : orderList) {
                found |= (Boolean) order.get("isSelected");
            }
            if (!found && !orderList.isEmpty()) {
                orderList.get(0).put("isSelected", true);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("orderList", orderList);
            return content;
        });

        // Unpaid bills by month, earliest first: the first months, then the rest on surplusBill=true.
        server.post("renter-sale/renterAccount/v1/queryUnPayBillList", req -> {
            Store.Lease lease = lease(req);
            List<List<Store.Bill>> groups = groups(lease.orderId, 0);
            boolean rest = "true".equals(req.param("surplusBill"));
            List<List<Store.Bill>> shown = rest
                    ? groups.subList(Math.min(FIRST_GROUPS, groups.size()), groups.size())
                    : groups.subList(0, Math.min(FIRST_GROUPS, groups.size()));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("billList", sections(shown));
            content.put("isHaveMoreBills", !rest && groups.size() > FIRST_GROUPS);
            content.put("isCanStage", "0");
            content.put("message", groups.isEmpty() ? "当前租约没有待支付的账单" : null);
            return content;
        });

        // Paid bills by month, latest first, as one page.
        server.post("renter-sale/renterAccount/v1/queryPayDoneBillList", req -> {
            Store.Lease lease = lease(req);
            List<List<Store.Bill>> groups = groups(lease.orderId, 1);
            java.util.Collections.reverse(groups);
            int total = 0;
            for (List<Store.Bill> group : groups) {
                total += group.size();
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", 1);
            page.put("pageSize", total);
            page.put("total", total);
            page.put("totalPage", 1);
            page.put("isEnd", 1);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("billList", sections(groups));
            content.put("page", page);
            return content;
        });

        server.post("renter-sale/renterAccount/v1/queryBillDetail", req -> {
            Store.Lease lease = lease(req);
            Store.Bill bill = store.bill(req.require("acctBillId"));
            if (bill == null || !bill.orderId.equals(lease.orderId)) {
                throw new ApiError(ApiError.NOT_FOUND, "账单不存在");
            }
            return bill(bill, true);
        });

        // What a bill may be added for on the lease: its fee types and the amount range.
        server.post("renter-sale/renterAccount/v1/showAddBill", req -> {
            Store.Lease lease = addableLease(req);
            boolean meter = "1".equals(req.param("type"));
            List<Map<String, Object>> feeList = new ArrayList<>();
            for (String[] fee : FEE_TYPES) {
                if (!meter || fee[0].equals(ELECTRICITY)) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("code", fee[0]);
                    info.put("id", fee[0]);
                    info.put("name", fee[1]);
                    info.put("isChecked", feeList.isEmpty());
                    feeList.add(info);
                }
            }
            Store.Room room = store.room(lease.roomId);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("orderId", lease.orderId);
            content.put("title", room != null ? room.address : lease.orderId);
            content.put("feeList", feeList);
            content.put("amountLimit", MIN_AMOUNT.toPlainString() + "," + MAX_AMOUNT.toPlainString());
            if (meter) {
                Map<String, Object> elec = new LinkedHashMap<>();
                elec.put("electricPrice", "1.5");
                elec.put("overdrawCharge", "0");
                content.put("electricFeeServiceDTO", elec);
            }
            return content;
        });

        // A renter's own bill: one of the fee types, an amount in range; it is due in 7 days.
        server.post("renter-sale/renterAccount/v1/addCustomBill", req -> {
            JsonObject param = JsonParser.parseString(req.require("param")).getAsJsonObject();
            Store.Lease lease = addableLease(req, string(param, "orderId"));
            String feeName = null;
            for (String[] fee : FEE_TYPES) {
                if (fee[0].equals(string(param, "feeTypeId"))) {
                    feeName = fee[1];
                }
            }
            if (feeName == null) {
                throw new ApiError(ApiError.BAD_PARAM, "请选择费用类型");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(string(param, "amount"));
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_PARAM, "请输入费用金额");
            }
            if (amount.compareTo(MIN_AMOUNT) < 0 || amount.compareTo(MAX_AMOUNT) > 0) {
                throw new ApiError(ApiError.BAD_PARAM, "费用金额超出范围");
            }
            String remark = string(param, "remark");
            if (remark != null && remark.length() > 100) {
                throw new ApiError(ApiError.BAD_PARAM, "备注不能超过100字");
            }
            java.time.LocalDate due = java.time.LocalDate.now().plusDays(7);
            Store.Bill bill = new Store.Bill();
            // A number that no bill has yet (the seeded bills are B1001 on).
            do {
                bill.acctBillId = "B" + store.nextId();
            } while (store.bill(bill.acctBillId) != null);
            bill.orderId = lease.orderId;
            bill.billType = "3";
            bill.title = feeName;
            bill.groupName = due.getYear() + "年" + due.getMonthValue() + "月";
            bill.price = amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
            bill.deadline = due.toString();
            bill.remark = remark;
            bill.items.add(new String[]{"费用类型", feeName});
            bill.items.add(new String[]{"最晚支付日", bill.deadline});
            if (remark != null && !remark.isEmpty()) {
                bill.items.add(new String[]{"备注", remark});
            }
            JsonElement pictures = param.get("pictureList");
            if (pictures != null && pictures.isJsonArray()) {
                for (JsonElement picture : (JsonArray) pictures) {
                    bill.pictures.add(picture.getAsJsonObject().get("url").getAsString());
                }
            }
            store.bills.add(bill);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("acctBillId", bill.acctBillId);
            content.put("saleBillId", bill.acctBillId);
            content.put("billType", bill.billType);
            content.put("amount", bill.price);
            return content;
        });

        // Coupons of the renter whose least spend the chosen unpaid bills reach.
        server.post("renter-sale/coupon/v1/queryBillListCanUseCouponList", req -> {
            Store.Renter renter = renter(req);
            JsonObject json = JsonParser.parseString(req.require("json")).getAsJsonObject();
            BigDecimal total = BigDecimal.ZERO;
            JsonElement list = json.get("acctBillInfoList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement item : (JsonArray) list) {
                    Store.Bill bill = store.bill(item.getAsJsonObject().get("acctBillId").getAsString());
                    if (bill == null || bill.state != 0 || !ownLease(renter, bill.orderId)) {
                        throw new ApiError(ApiError.BAD_PARAM, "账单不可支付");
                    }
                    total = total.add(new BigDecimal(bill.price));
                }
            }
            List<Map<String, Object>> coupons = new ArrayList<>();
            boolean held = false;
            for (Store.RenterCoupon coupon : store.renterCoupons) {
                if (coupon.renterId != renter.id || coupon.state != 0) {
                    continue;
                }
                held = true;
                if (total.compareTo(new BigDecimal(coupon.minSpend)) >= 0) {
                    coupons.add(coupon(coupon));
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("canShowActivity", true);
            content.put("canUseCoupon", !coupons.isEmpty());
            content.put("couponInfoList", coupons);
            content.put("cannotUseCouponReason", coupons.isEmpty() ? (held ? "账单金额未达到卡券使用条件" : "暂无可用卡券") : null);
            return content;
        });
    }

    Store.Renter renter(Req req) throws ApiError {
        Store.Renter renter = store.renterByToken(req.header("Token"));
        if (renter == null) {
            throw new ApiError("S233021", "登录已失效，请重新登录");
        }
        return renter;
    }

    static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    Store.Lease addableLease(Req req) throws ApiError {
        return addableLease(req, req.require("orderId"));
    }

    /** The renter's own lease that takes added bills. */
    Store.Lease addableLease(Req req, String orderId) throws ApiError {
        Store.Renter renter = renter(req);
        for (Store.Lease lease : store.leases) {
            if (lease.orderId.equals(orderId) && lease.renterId == renter.id) {
                if (!lease.isAddBill) {
                    throw new ApiError(ApiError.BAD_PARAM, "当前租约不能添加账单");
                }
                return lease;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "租约不存在");
    }

    boolean ownLease(Store.Renter renter, String orderId) {
        for (Store.Lease lease : store.leases) {
            if (lease.orderId.equals(orderId) && lease.renterId == renter.id) {
                return true;
            }
        }
        return false;
    }

    /** The asked lease, which must be the renter's own. */
    Store.Lease lease(Req req) throws ApiError {
        Store.Renter renter = renter(req);
        String orderId = req.require("orderId");
        for (Store.Lease lease : store.leases) {
            if (lease.orderId.equals(orderId) && lease.renterId == renter.id) {
                return lease;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "租约不存在");
    }

    /** Bills of the lease in one state, grouped by month in deadline order. */
    List<List<Store.Bill>> groups(String orderId, int state) {
        List<Store.Bill> bills = new ArrayList<>();
        for (Store.Bill bill : store.bills) {
            if (bill.orderId.equals(orderId) && bill.state == state) {
                bills.add(bill);
            }
        }
        bills.sort((a, b) -> a.deadline.compareTo(b.deadline));
        Map<String, List<Store.Bill>> byGroup = new LinkedHashMap<>();
        for (Store.Bill bill : bills) {
            byGroup.computeIfAbsent(bill.groupName, k -> new ArrayList<>()).add(bill);
        }
        return new ArrayList<>(byGroup.values());
    }

    List<Map<String, Object>> sections(List<List<Store.Bill>> groups) {
        List<Map<String, Object>> sections = new ArrayList<>();
        for (List<Store.Bill> group : groups) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (Store.Bill bill : group) {
                values.add(bill(bill, false));
            }
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("groupName", group.get(0).groupName);
            section.put("groupValue", values);
            sections.add(section);
        }
        return sections;
    }

    Map<String, Object> bill(Store.Bill bill, boolean detail) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("acctBillId", bill.acctBillId);
        vo.put("billType", bill.billType);
        vo.put("billTitle", bill.title);
        vo.put("billPrice", bill.price);
        vo.put("billState", bill.state);
        vo.put("billStateDesc", bill.state == 0 ? "待支付" : "已支付");
        vo.put("deadlineTime", bill.deadline);
        vo.put("payTime", bill.payTime);
        vo.put("lastPayTime", bill.payTime);
        vo.put("isMerge", bill.state == 0 ? bill.isMerge : 0);
        vo.put("allowsPay", bill.state == 0 ? 1 : 0);
        vo.put("signedId", bill.orderId);
        if (detail) {
            Store.Lease lease = null;
            for (Store.Lease l : store.leases) {
                if (l.orderId.equals(bill.orderId)) {
                    lease = l;
                }
            }
            Store.Room room = lease != null ? store.room(lease.roomId) : null;
            Store.Landlord landlord = room != null ? store.landlord(room.landlordId) : null;
            vo.put("roomId", room != null ? String.valueOf(room.id) : null);
            vo.put("subTitle", room != null ? room.address : null);
            vo.put("landlordId", landlord != null ? String.valueOf(landlord.id) : null);
            vo.put("landlordName", landlord != null ? landlord.name : null);
            vo.put("landlordPhoneNum", landlord != null ? landlord.phone : null);
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] line : bill.items) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("itemName", line[0]);
                item.put("itemValue", line[1]);
                items.add(item);
            }
            vo.put("billDtlList", items);
            List<Map<String, Object>> images = new ArrayList<>();
            for (String url : bill.pictures) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("imageUrl", url);
                images.add(image);
            }
            vo.put("itemImages", images);
            List<Map<String, Object>> buttons = new ArrayList<>();
            if (bill.state == 0) {
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("type", 1);
                pay.put("buttonTitle", "立即支付");
                pay.put("buttonStyle", 2);
                buttons.add(pay);
            }
            vo.put("salesPayButtonVOList", buttons);
        }
        return vo;
    }

    Map<String, Object> coupon(Store.RenterCoupon coupon) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("couponId", coupon.couponId);
        vo.put("couponName", coupon.name);
        vo.put("couponRemark", coupon.remark);
        vo.put("amount", coupon.amount);
        vo.put("amountType", "1");
        vo.put("amountDesc", coupon.amount);
        vo.put("discountDesc", "-¥" + coupon.amount);
        vo.put("endTime", coupon.endTime);
        return vo;
    }
}
