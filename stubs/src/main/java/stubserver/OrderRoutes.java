// Stand-in for the app's server: a renter's lease orders (list, detail) and the actions that move an
// order on: confirm the lease, apply for, cancel or confirm the move out.
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderRoutes implements RouteFile {
    static final String TO_CONFIRM = "1";
    static final String LIVING = "2";
    static final String CHECKOUT_APPLIED = "3";
    static final String MOVED_OUT = "4";
    /** Move-out reasons: code, name; the last one asks for a description. */
    static final String[][] REASONS = {{"returnRoom-1", "工作调动"}, {"returnRoom-2", "购房"}, {"returnRoom-3", "房屋问题"},
            {"returnRoom-4", "租期到期"}, {"returnRoom-5", "其他"}};
    static final String OTHER_REASON = "returnRoom-5";

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store();

        // The renter's lease orders, one page, newest first.
        server.post("renter-sale/order/v1/listRenterOrder", req -> {
            Store.Renter renter = renter(req);
            List<Store.Lease> own = new ArrayList<>();
            for (Store.Lease lease : store.leases) {
                if (lease.renterId == renter.id) {
                    own.add(0, lease);
                }
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Store.Lease lease : Store.page(own, req.intParam("currentPage", 1), req.intParam("pageSize", 10))) {
                data.add(order(lease));
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("data", data);
            return content;
        });

        // The after-sale tip shown on evaluation buttons: only once a lease has ended.
        server.get("mrkt-web/prize/queryAftersale", req -> {
            Store.Renter renter = renter(req);
            Map<String, Object> content = new LinkedHashMap<>();
            for (Store.Lease lease : store.leases) {
                if (lease.renterId == renter.id && MOVED_OUT.equals(lease.orderStatus)) {
                    content.put("tipsUrl", store.image("evaluate_tip"));
                }
            }
            return content;
        });

        server.post("renter-sale/order/v1/queryOrderDetail", req -> {
            Store.Lease lease = lease(req, req.require("orderId"));
            Map<String, Object> detail = order(lease);
            Store.Room room = store.room(lease.roomId);
            Store.Landlord landlord = room != null ? store.landlord(room.landlordId) : null;
            detail.put("renterId", String.valueOf(lease.renterId));
            detail.put("contractId", lease.contractId);
            detail.put("orderStatusSubtitleDesc", subtitle(lease));
            detail.put("landlordId", landlord != null ? String.valueOf(landlord.id) : null);
            detail.put("landlordName", landlord != null ? landlord.name : null);
            detail.put("landlordPhoneNum", landlord != null ? landlord.phone : null);
            List<Map<String, Object>> groups = new ArrayList<>();
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(item("租期", lease.startDate + " 至 " + lease.endDate));
            items.add(item("月租金", detail.get("price") + "元/月"));
            if (lease.checkoutDate != null) {
                items.add(item("搬离日期", lease.checkoutDate));
                items.add(item("搬离原因", lease.checkoutReason));
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("groupName", "租约信息");
            group.put("groupItems", items);
            groups.add(group);
            detail.put("groupList", groups);
            return detail;
        });

        // The lease's contract: its page and the money it names.
        server.post("renter-sale/order/v1/findContractInfo", req -> {
            Store.Lease lease = lease(req, req.require("orderId"));
            String contractId = req.param("contractId", lease.contractId);
            if (!contractId.equals(lease.contractId)) {
                throw new ApiError(ApiError.NOT_FOUND, "合同不存在");
            }
            Store.Room room = store.room(lease.roomId);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("contractURL", store.baseUrl + "h5/contract.html?contractId=" + contractId);
            info.put("rentMoney", room != null ? String.valueOf(room.price) : null);
            info.put("depositMoney", room != null ? String.valueOf(room.price) : null);
            info.put("sendEmailFlag", "1");
            info.put("needScanFace", lease.handSignContract);
            return info;
        });

        server.get("h5/contract.html", req -> {
            String contractId = req.require("contractId");
            for (Store.Lease lease : store.leases) {
                if (contractId.equals(lease.contractId)) {
                    Store.Room room = store.room(lease.roomId);
                    return Raw.text("text/html; charset=utf-8", "<html><body><h3>房屋租赁合同 " + contractId + "</h3><p>"
                            + (room != null ? room.address : "") + "</p><p>租期 " + lease.startDate + " 至 " + lease.endDate
                            + "</p></body></html>");
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "合同不存在");
        });

        // Sends the contract to the renter's e-mail; without one the renter must bind it first.
        server.post("renter-sale/order/v1/sendContractFile", req -> {
            Store.Renter renter = renter(req);
            Store.Lease lease = lease(req, req.require("orderId"));
            Map<String, Object> result = new LinkedHashMap<>();
            boolean bound = renter.email != null && !renter.email.isEmpty();
            result.put("email", renter.email);
            result.put("bindEmailFlag", bound);
            if (bound) {
                lease.contractSentTo = renter.email;
                result.put("msgTips", "合同已发送至" + renter.email);
            }
            return result;
        });

        // Signing by hand or face scan: the page to sign on, with whether the renter already signed.
        server.post("renter-sale/order/v1/getScanFaceSignedInfo", req -> {
            Store.Lease lease = lease(req, req.require("orderId"));
            String redirectUrl = req.require("redirectUrl");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("signStatus", lease.handSigned);
            info.put("signUrl", store.baseUrl + "h5/handsign.html?orderId=" + lease.orderId + "&redirectUrl="
                    + URLEncoder.encode(redirectUrl, StandardCharsets.UTF_8));
            return info;
        });

        server.post("renter-sale/order/v1/getScanFaceSignedStatus", req -> {
            Store.Lease lease = lease(req, req.require("orderId"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("signStatus", lease.handSigned);
            return info;
        });

        // The QBB certificate signing: the page to sign on, with whether the renter already signed.
        server.post("renter-sale/order/v1/getQbbContractSignInfo", req -> {
            Store.Lease lease = lease(req, req.require("orderId"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("signStatus", lease.qbbSigned);
            if (!lease.qbbSigned) {
                info.put("signUrl", store.baseUrl + "h5/qbb.html?orderId=" + lease.orderId + "&redirectUrl="
                        + URLEncoder.encode(req.param("redirectUrl", ""), StandardCharsets.UTF_8));
            }
            return info;
        });

        // The signing pages: a form whose button signs the contract; its answer signs the lease
        // (one still to confirm starts), then the page goes back to the app.
        for (String kind : new String[]{"handsign", "qbb"}) {
            server.get("h5/" + kind + ".html", req -> {
                String orderId = req.require("orderId");
                return Raw.text("text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>签署合同</title></head>\n"
                        + "<body><form method=\"post\" action=\"" + kind + "/sign\">\n"
                        + "<input type=\"hidden\" name=\"orderId\" value=\"" + orderId + "\">\n"
                        + "<input type=\"hidden\" name=\"redirectUrl\" value=\"" + req.param("redirectUrl", "") + "\">\n"
                        + "<input name=\"signature\" placeholder=\"手写签名\">\n"
                        + "<button type=\"submit\">确认签署</button></form></body></html>\n");
            });
            server.post("h5/" + kind + "/sign", req -> {
                String orderId = req.require("orderId");
                req.require("signature");
                for (Store.Lease lease : store.leases) {
                    if (lease.orderId.equals(orderId)) {
                        if (kind.equals("qbb")) {
                            lease.qbbSigned = true;
                        } else {
                            lease.handSigned = true;
                        }
                        if (TO_CONFIRM.equals(lease.orderStatus)) {
                            lease.orderStatus = LIVING;
                        }
                        String back = req.param("redirectUrl", "");
                        return back.isEmpty() ? Raw.text("text/html; charset=utf-8", "<html><body>签署完成</body></html>") : Raw.redirect(back);
                    }
                }
                throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
            });
        }

        // Confirming the lease starts it.
        server.post("renter-sale/order/v1/confirmSignedOrder", req -> {
            Store.Lease lease = lease(req, req.require("orderId"));
            move(lease, TO_CONFIRM, LIVING, "租约无需确认");
            return null;
        });

        // The move-out form: who signed, where, and the reasons to pick from.
        server.post("renter-sale/order/applyCheckout/v1/findApplyCheckoutInfo", req -> {
            Store.Renter renter = renter(req);
            Store.Lease lease = lease(req, req.require("signedOrderId"));
            Store.Room room = store.room(lease.roomId);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("signedOrderId", lease.orderId);
            info.put("renterName", renter.realName != null ? renter.realName : renter.name);
            info.put("renterAddress", room != null ? room.address : null);
            List<Map<String, Object>> reasons = new ArrayList<>();
            for (String[] reason : REASONS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("key", reason[0]);
                item.put("value", reason[1]);
                reasons.add(item);
            }
            info.put("reasonList", reasons);
            return info;
        });

        // Applying for the move out needs a date inside the lease, not before today, and a listed
        // reason; "other" needs a description.
        server.post("renter-sale/order/applyCheckout/v1/applyCheckout", req -> {
            Store.Lease lease = lease(req, req.require("signedOrderId"));
            LocalDate date = date(req.require("checkoutDate"));
            String reason = req.require("checkoutReason");
            if (date.isBefore(LocalDate.now()) || date.isBefore(date(lease.startDate)) || date.isAfter(date(lease.endDate))) {
                throw new ApiError(ApiError.BAD_PARAM, "退房时间须在租期内且不早于今天");
            }
            String reasonName = null;
            for (String[] known : REASONS) {
                if (known[0].equals(reason)) {
                    reasonName = known[1];
                }
            }
            if (reasonName == null) {
                throw new ApiError(ApiError.BAD_PARAM, "退房原因不存在");
            }
            if (OTHER_REASON.equals(reason)) {
                reasonName = req.require("checkoutDesc");
            }
            move(lease, LIVING, CHECKOUT_APPLIED, "当前租约不能申请退房");
            lease.checkoutDate = date.toString();
            lease.checkoutReason = reasonName;
            return null;
        });

        server.post("renter-sale/order/applyCheckout/v1/cancleApplyCheckout", req -> {
            Store.Lease lease = lease(req, req.require("signedOrderId"));
            move(lease, CHECKOUT_APPLIED, LIVING, "没有待处理的搬离申请");
            lease.checkoutDate = null;
            lease.checkoutReason = null;
            return null;
        });

        server.post("renter-sale/order/applyCheckout/v1/confirmCheckout", req -> {
            Store.Lease lease = lease(req, req.require("signedOrderId"));
            move(lease, CHECKOUT_APPLIED, MOVED_OUT, "没有待确认的搬离申请");
            return null;
        });
    }

    /** A date written y-M-d, with or without leading zeros. */
    static LocalDate date(String text) throws ApiError {
        String[] parts = text.trim().split("-");
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_PARAM, "日期格式错误");
        }
    }

    static void move(Store.Lease lease, String from, String to, String refusal) throws ApiError {
        if (!from.equals(lease.orderStatus)) {
            throw new ApiError(ApiError.BAD_PARAM, refusal);
        }
        lease.orderStatus = to;
    }

    static String statusDesc(Store.Lease lease) {
        switch (lease.orderStatus) {
            case TO_CONFIRM:
                return "待确认";
            case CHECKOUT_APPLIED:
                return "搬离申请中";
            case MOVED_OUT:
                return "已退租";
            default:
                return "已入住";
        }
    }

    static String subtitle(Store.Lease lease) {
        switch (lease.orderStatus) {
            case TO_CONFIRM:
                return "请确认租约信息";
            case CHECKOUT_APPLIED:
                return "已申请" + lease.checkoutDate + "搬离";
            case MOVED_OUT:
                return "租约已结束";
            default:
                return "租约生效中";
        }
    }

    /**
     * The buttons an order offers in its state: type, title, style (1 the main one). Types: 8 the
     * contract (the lease is confirmed there), 4 evaluate, 9 bills, 12 confirm the move out, 15 apply for it, 16 cancel it.
     */
    static List<Map<String, Object>> buttons(Store.Lease lease) {
        List<Map<String, Object>> buttons = new ArrayList<>();
        switch (lease.orderStatus) {
            case TO_CONFIRM:
                buttons.add(button("8", "确认租约", "1"));
                break;
            case LIVING:
                buttons.add(button("15", "申请搬离", "0"));
                buttons.add(button("8", "查看合同", "0"));
                buttons.add(button("9", "查看账单", "1"));
                break;
            case CHECKOUT_APPLIED:
                buttons.add(button("16", "取消搬离", "0"));
                buttons.add(button("12", "确认搬离", "1"));
                break;
            default:
                buttons.add(button("4", "评价", "1"));
                break;
        }
        return buttons;
    }

    static Map<String, Object> button(String type, String title, String style) {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("type", type);
        button.put("title", title);
        button.put("buttonStyle", style);
        return button;
    }

    static Map<String, Object> item(String name, String value) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("itemName", name);
        item.put("itemText", value);
        return item;
    }

    Map<String, Object> order(Store.Lease lease) {
        Store.Room room = store.room(lease.roomId);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", lease.orderId);
        order.put("orderType", lease.orderType);
        order.put("orderStatus", lease.orderStatus);
        order.put("orderStatusDesc", statusDesc(lease));
        order.put("roomId", String.valueOf(lease.roomId));
        order.put("roomMainTitle", room != null ? room.title : "");
        order.put("roomViceTitle", room != null ? room.address : "");
        order.put("roomPicUrl", room != null && !room.photos.isEmpty() ? room.photos.get(0) : null);
        order.put("price", room != null ? String.valueOf(room.price) : null);
        order.put("contractType", lease.contractType);
        order.put("billType", lease.billType);
        order.put("buttons", buttons(lease));
        return order;
    }

    Store.Renter renter(Req req) throws ApiError {
        Store.Renter renter = store.renterByToken(req.header("Token"));
        if (renter == null) {
            throw new ApiError("S233021", "登录已失效，请重新登录");
        }
        return renter;
    }

    /** The asked lease, which must be the renter's own. */
    Store.Lease lease(Req req, String orderId) throws ApiError {
        Store.Renter renter = renter(req);
        for (Store.Lease lease : store.leases) {
            if (lease.orderId.equals(orderId) && lease.renterId == renter.id) {
                return lease;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
    }
}
