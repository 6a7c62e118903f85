// Stand-in for the app's server: the renter's room requirement ("find me a room") and the rooms
// and landlords that match it.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomRoutes implements RouteFile {

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // Saves the renter's requirement for an open city; a rent range must not run backwards.
        server.post("room-find-web/customization/saveRentCustomization", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            if (store.city(Integer.parseInt(req.require("cityId"))) == null) {
                throw new ApiError(ApiError.NOT_FOUND, "城市未开通");
            }
            int min = price(req.param("minRentPrice"), 0);
            int max = price(req.param("maxRentPrice"), Integer.MAX_VALUE);
            if (min > max) {
                throw new ApiError(ApiError.BAD_PARAM, "最低租金不能高于最高租金");
            }
            Map<String, String> saved = new LinkedHashMap<>(req.params);
            saved.put("savedAt", String.valueOf(System.currentTimeMillis()));
            store.customRequires.put(renter.id, saved);
            return null;
        });

        // The renter's saved choices in the form's shape, so the form shows them picked; nothing for a
        // renter who saved none.
        server.get("room-find-web/customization/getRenterCustomizationItemValues", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Map<String, String> saved = store.customRequires.get(renter.id);
            Map<String, Object> content = new LinkedHashMap<>();
            if (saved == null || !req.require("cityId").equals(saved.get("cityId"))) {
                return content;
            }
            if (saved.containsKey("minRentPrice") && saved.containsKey("maxRentPrice")) {
                content.put("prices", List.of(choice("minPrice-maxPrice", saved.get("minRentPrice") + "-" + saved.get("maxRentPrice"))));
            }
            List<Map<String, Object>> rentTypes = new ArrayList<>();
            for (String rentType : saved.getOrDefault("rentType", "").split(",")) {
                if (!rentType.isEmpty()) {
                    rentTypes.add(choice("rentTypes", rentType));
                }
            }
            Map<String, Object> houseType = new LinkedHashMap<>();
            houseType.put("pattern", 1);
            houseType.put("children", rentTypes);
            content.put("houseType", List.of(houseType));
            if (saved.containsKey("checkInTime")) {
                content.put("checkInTimes", List.of(choice("checkInTime", saved.get("checkInTime"))));
            }
            return content;
        });

        // Asks again for landlords to get in touch: only a renter with a requirement in the city.
        server.post("room-find-web/customization/reConnectRentCustomization", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Map<String, String> saved = store.customRequires.get(renter.id);
            Map<String, Object> content = new LinkedHashMap<>();
            boolean known = saved != null && req.require("cityId").equals(saved.get("cityId"));
            if (known) {
                saved.put("needRecommend", "1");
            }
            content.put("result", known);
            content.put("hit", known ? null : "请先填写找房需求");
            return content;
        });

        // The phone landlords call about the requirement: a valid mobile with the code sent to it.
        server.post("room-find-web/customization/changeRelationPhone", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Map<String, String> saved = store.customRequires.get(renter.id);
            if (saved == null || !req.require("cityId").equals(saved.get("cityId"))) {
                throw new ApiError(ApiError.BAD_PARAM, "请先填写找房需求");
            }
            String mobile = AccountRoutes.mobile(req, "mobile");
            AccountRoutes.useCode(store, mobile, req.require("mobileVerifyCode"));
            saved.put("relationPhone", mobile);
            return null;
        });

        // The coupon for asking: once a renter, after a requirement is saved for the city.
        server.post("mrkt-web/coupon/renterGrantCoupon", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Map<String, String> saved = store.customRequires.get(renter.id);
            if (saved == null || !req.require("getCity").equals(saved.get("cityId"))) {
                throw new ApiError(ApiError.BAD_PARAM, "请先填写找房需求");
            }
            for (Store.RenterCoupon coupon : store.renterCoupons) {
                if (coupon.renterId == renter.id && "CUSTOM".equals(coupon.pkgId)) {
                    throw new ApiError(ApiError.BAD_PARAM, "优惠券已领取");
                }
            }
            Store.RenterCoupon coupon = new Store.RenterCoupon();
            coupon.couponId = String.valueOf(store.nextId());
            coupon.renterId = renter.id;
            coupon.name = "帮我找房租房券";
            coupon.amount = "100";
            coupon.endTime = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 30 * 86_400_000L));
            coupon.pkgId = "CUSTOM";
            coupon.pkgName = "帮我找房礼包";
            store.renterCoupons.add(coupon);
            return null;
        });

        // The landlords recommended to the renter so far in the city, showCount a page.
        server.post("room-find-web/customization/getRenterRecommondLandlordHisList", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Map<String, String> saved = store.customRequires.get(renter.id);
            List<Map<String, Object>> landlords = saved != null && req.require("cityId").equals(saved.get("cityId"))
                    ? landlords(store, saved) : new ArrayList<>();
            int pageNum = req.intParam("currentPage", 1);
            int pageSize = Math.max(1, req.intParam("showCount", 10));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageSize", pageSize);
            page.put("total", landlords.size());
            page.put("totalPage", (landlords.size() + pageSize - 1) / pageSize);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("page", page);
            content.put("recommendDTOList", Store.page(landlords, pageNum, pageSize));
            content.put("relationPhone", renter.phone);
            return content;
        });

        // The city's rentable rooms within the asked rent range, cheapest first, showCount a page.
        server.post("room-find-web/rcmd/personCustomizeroomList", req -> {
            int pageNum = req.intParam("currentPage", 1);
            int pageSize = Math.max(1, req.intParam("showCount", 10));
            List<Store.Room> rooms = matches(store, req.params);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Room room : Store.page(rooms, pageNum, pageSize)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("roomId", String.valueOf(room.id));
                item.put("title", room.title);
                item.put("showPrice", String.valueOf(room.price));
                item.put("location", room.address);
                item.put("pictureUrl", room.photos.isEmpty() ? null : room.photos.get(0));
                item.put("clickSkipUrl", "mogorenter:///room/detail?roomId=" + room.id);
                list.add(item);
            }
            int totalPage = (rooms.size() + pageSize - 1) / pageSize;
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageSize", pageSize);
            page.put("total", rooms.size());
            page.put("totalPage", totalPage);
            page.put("isEnd", pageNum >= totalPage ? 1 : 0);
            page.put("nextPage", pageNum + 1);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("list", list);
            content.put("page", page);
            return content;
        });

        // The landlords of the rooms that match the renter's saved requirement in the city.
        server.post("room-find-web/rcmd/personCustomizeLandlordList", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Map<String, String> saved = store.customRequires.get(renter.id);
            List<Map<String, Object>> landlords = saved != null && req.require("cityId").equals(saved.get("cityId"))
                    ? landlords(store, saved) : new ArrayList<>();
            Map<String, Object> content = new LinkedHashMap<>();
            // Landlords get in touch only if the renter allowed it, for a week from the saving.
            boolean allowed = saved != null && "1".equals(saved.get("needRecommend"));
            content.put("allowContact", allowed ? "1" : "0");
            if (allowed) {
                long days = (System.currentTimeMillis() - Long.parseLong(saved.get("savedAt"))) / 86_400_000L;
                content.put("leftDay", Math.max(0, 7 - days));
            }
            content.put("renterId", String.valueOf(renter.id));
            content.put("mobile", renter.phone);
            content.put("rcmdLandlords", landlords);
            return content;
        });
    }

    /** The landlords of the rooms that match a saved requirement, each once. */
    private static List<Map<String, Object>> landlords(Store store, Map<String, String> saved) throws ApiError {
        List<Map<String, Object>> landlords = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Store.Room room : matches(store, saved)) {
            for (Store.Landlord landlord : store.landlords) {
                if (landlord.id == room.landlordId && !seen.contains(landlord.id)) {
                    seen.add(landlord.id);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("landlordId", String.valueOf(landlord.id));
                    item.put("landlordName", landlord.name);
                    item.put("avatar", landlord.avatar);
                    item.put("subTitle", room.title);
                    item.put("status", 0);
                    landlords.add(item);
                }
            }
        }
        return landlords;
    }

    private static Map<String, Object> choice(String key, String value) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("key", key);
        item.put("value", value);
        return item;
    }

    private static List<Store.Room> matches(Store store, Map<String, String> params) throws ApiError {
        String cityId = params.get("cityId");
        if (cityId == null || cityId.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "cityId不能为空");
        }
        int min = price(params.get("minRentPrice"), 0);
        int max = price(params.get("maxRentPrice"), Integer.MAX_VALUE);
        List<Store.Room> rooms = new ArrayList<>();
        for (Store.Room room : store.rooms) {
            if (String.valueOf(room.cityId).equals(cityId) && "ONLINE".equals(room.state)
                    && room.price >= min && room.price <= max) {
                rooms.add(room);
            }
        }
        rooms.sort((a, b) -> Integer.compare(a.price, b.price));
        return rooms;
    }

    private static int price(String value, int def) throws ApiError {
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "租金格式不正确");
        }
    }
}
