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
            store.customRequires.put(renter.id, new LinkedHashMap<>(req.params));
            return null;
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
            List<Map<String, Object>> landlords = new ArrayList<>();
            if (saved != null && req.require("cityId").equals(saved.get("cityId"))) {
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
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("renterId", String.valueOf(renter.id));
            content.put("mobile", renter.phone);
            content.put("rcmdLandlords", landlords);
            return content;
        });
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
