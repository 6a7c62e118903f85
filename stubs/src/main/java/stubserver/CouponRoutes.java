// Stand-in for the app's server: a renter's coupons by package, and claiming one with an exchange
// code.
package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CouponRoutes implements RouteFile {
    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store();

        server.post("mrkt-web/coupon/myCoupons", req -> {
            Store.Renter renter = renter(req);
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (Store.RenterCoupon coupon : store.renterCoupons) {
                if (coupon.renterId == renter.id) {
                    coupons.add(coupon(coupon));
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("coupPkgs", coupons);
            content.put("showCouponCode", true);
            return content;
        });

        server.post("mrkt-web/coupon/getCouponBagDetail", req -> {
            Store.Renter renter = renter(req);
            String pkgId = req.require("coupPkgId");
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (Store.RenterCoupon coupon : store.renterCoupons) {
                if (coupon.renterId == renter.id && coupon.pkgId.equals(pkgId)) {
                    coupons.add(coupon(coupon));
                }
            }
            if (coupons.isEmpty()) {
                throw new ApiError(ApiError.NOT_FOUND, "卡券包不存在");
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("coupons", coupons);
            return content;
        });

        // With a code: 1 claimed, 2 no such code (both with the card to share), 3 claimed before;
        // without one, the detail's claim.
        server.post("mrkt-web/coupon/renterGetCouponVersion2ForApp", req -> {
            if (req.param("code") == null) {
                return DetailRoutes.claimActivity(store, req);
            }
            Store.Renter renter = renter(req);
            String code = req.param("code", "");
            Map<String, Object> content = new LinkedHashMap<>();
            Store.RenterCoupon template = store.exchangeCodes.get(code.toUpperCase());
            if (template == null) {
                content.put("getResult", "2");
                content.put("explain", "兑换码无效");
                content.put("shareContent", shareContent("兑换码无效，分享给好友一起领券"));
                return content;
            }
            for (Store.RenterCoupon coupon : store.renterCoupons) {
                if (coupon.renterId == renter.id && code.equalsIgnoreCase(coupon.code)) {
                    content.put("getResult", "3");
                    return content;
                }
            }
            Store.RenterCoupon coupon = new Store.RenterCoupon();
            coupon.couponId = "C" + store.nextId();
            coupon.renterId = renter.id;
            coupon.name = template.name;
            coupon.remark = template.remark;
            coupon.amount = template.amount;
            coupon.minSpend = template.minSpend;
            coupon.endTime = template.endTime;
            coupon.pkgId = template.pkgId;
            coupon.pkgName = template.pkgName;
            coupon.code = code.toUpperCase();
            store.renterCoupons.add(coupon);
            content.put("getResult", "1");
            content.put("status", "0");
            content.put("shareContent", shareContent("我领到了" + coupon.name + "，邀请好友一起领"));
            return content;
        });
    }

    /** The card the result dialog shares: the coupon centre's page. */
    Map<String, Object> shareContent(String title) {
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", title);
        share.put("subTitle", "租房优惠券，领了再租");
        share.put("shareUrl", store.baseUrl + "h5/coupon.html");
        share.put("imageUrl", store.image("coupon-share"));
        return share;
    }

    Store.Renter renter(Req req) throws ApiError {
        Store.Renter renter = store.renterByToken(req.header("Token"));
        if (renter == null) {
            throw new ApiError("S233021", "登录已失效，请重新登录");
        }
        return renter;
    }

    static String millis(LocalDate date) {
        return String.valueOf(date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    Map<String, Object> coupon(Store.RenterCoupon coupon) {
        LocalDate end = LocalDate.parse(coupon.endTime);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("couponId", coupon.couponId);
        vo.put("coupPkgId", coupon.pkgId);
        vo.put("coupPkgName", coupon.pkgName);
        vo.put("coupName", coupon.name);
        vo.put("couponName", coupon.name);
        vo.put("coupDesc", coupon.remark);
        vo.put("amount", coupon.amount);
        vo.put("amountType", "1");
        vo.put("useLimitDesc", coupon.remark);
        vo.put("status", coupon.state == 0 ? "0" : coupon.state == 1 ? "1" : "3");
        vo.put("couponStartTime", millis(end.minusMonths(6)));
        vo.put("couponEndTime", millis(end));
        vo.put("endTime", coupon.endTime);
        return vo;
    }
}
