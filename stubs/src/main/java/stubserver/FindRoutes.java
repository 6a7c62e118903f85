// Stand-in for the app's server: finding rooms (keyword suggestions, hot tags, filter items, the
// filtered and paged room list, map markers, commute search, recommendations, similar rooms,
// brand, landlord and broker headers).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers room-finding requests from the in-memory Store, with one handler registered per path on
 * the StubServer. Most handlers resolve the city from cityId through city(), which throws
 * NOT_FOUND for an unknown id. They then keep the city's ONLINE rooms that pass matches(), which
 * reads id lists given as comma-separated text (optionally in brackets) along with price bounds
 * and a search word, then sort them and page them through roomPage at PAGE_SIZE 10 a page. The map
 * handler groups the matching rooms by district, metro line, station or area, and reports each
 * group's room count, lowest rent and mean position. The commute handler turns great-circle
 * distance into whole minutes at a fixed speed for each mode. count() supplies the room numbers
 * shown in suggestions and hot tags, and every handler rereads store.rooms on each call rather
 * than keeping state between requests.
 */
public class FindRoutes implements RouteFile {
    private static final int PAGE_SIZE = 10;
    private static final int HOT_TAGS = 4;

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // The city's areas with the most rentable rooms, as search tags.
        server.post("room-find-web/find/hotTags", req -> {
            Store.City city = city(store, req);
            List<Map<String, Object>> tags = new ArrayList<>();
            List<Store.Area> areas = new ArrayList<>();
            for (Store.District district : city.districts) {
                areas.addAll(district.areas);
            }
            areas.sort(Comparator.comparingInt((Store.Area a) -> -count(store, city, "areaIds", a.id)));
            for (Store.Area area : areas) {
                if (tags.size() < HOT_TAGS && count(store, city, "areaIds", area.id) > 0) {
                    Map<String, Object> tag = new LinkedHashMap<>();
                    tag.put("paraKey", "area");
                    tag.put("paraType", "areaIds");
                    tag.put("paraValue", String.valueOf(area.id));
                    tag.put("paraName", area.name);
                    tags.add(tag);
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("list", tags);
            return content;
        });

        // Districts, areas, metro lines, stations and landlords of the city whose name holds the
        // search word, each with its number of rentable rooms.
        server.post("room-find-web/find/suggest", req -> {
            Store.City city = city(store, req);
            String word = req.require("searchWord").trim();
            List<Map<String, Object>> keywords = new ArrayList<>();
            for (Store.District district : city.districts) {
                addSuggestion(store, city, keywords, word, district.name, "districtIds", district.id, "区域");
                for (Store.Area area : district.areas) {
                    addSuggestion(store, city, keywords, word, area.name, "areaIds", area.id, "商圈");
                }
            }
            for (Store.MetroLine line : city.metroLines) {
                addSuggestion(store, city, keywords, word, line.name, "subwayIds", line.id, "地铁");
                for (Store.Station station : line.stations) {
                    addSuggestion(store, city, keywords, word, station.name, "stationIds", station.id, "地铁站");
                }
            }
            for (Store.Landlord landlord : store.landlords) {
                addSuggestion(store, city, keywords, word, landlord.name, "landlordId", landlord.id, "房东");
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("keywords", keywords);
            return content;
        });

        // The filter menus of the city: districts and metro lines, prices, room counts, how it is let
        // (the "more" filters), sorting.
        server.any("room-find-web/find/getFilterItems", req -> {
            Store.City city = city(store, req);
            List<Map<String, Object>> districts = new ArrayList<>();
            for (Store.District district : city.districts) {
                List<Map<String, Object>> areas = new ArrayList<>();
                for (Store.Area area : district.areas) {
                    areas.add(filterItem("areaIds", area.name, String.valueOf(area.id), 1, null));
                }
                districts.add(filterItem("districtIds", district.name, String.valueOf(district.id), 1, areas));
            }
            List<Map<String, Object>> subways = new ArrayList<>();
            for (Store.MetroLine line : city.metroLines) {
                List<Map<String, Object>> stations = new ArrayList<>();
                for (Store.Station station : line.stations) {
                    stations.add(filterItem("stationIds", station.name, String.valueOf(station.id), 1, null));
                }
                subways.add(filterItem("subwayIds", line.name, String.valueOf(line.id), 1, stations));
            }
            Map<String, Object> districtSubway = new LinkedHashMap<>();
            districtSubway.put("districts", districts);
            districtSubway.put("subways", subways);
            List<Map<String, Object>> prices = new ArrayList<>();
            prices.add(filterItem("minPrice-maxPrice", "不限", "", 0, null));
            prices.add(filterItem("minPrice-maxPrice", "3000以下", "0-3000", 0, null));
            prices.add(filterItem("minPrice-maxPrice", "3000-5000", "3000-5000", 0, null));
            prices.add(filterItem("minPrice", "5000以上", "5000", 0, null));
            List<Map<String, Object>> bedrooms = new ArrayList<>();
            for (int n = 1; n <= 3; n++) {
                bedrooms.add(filterItem("bedroomNums", n + "室", String.valueOf(n), 1, null));
            }
            List<Map<String, Object>> houseType = new ArrayList<>();
            houseType.add(filterItem("bedroomNums", "户型", "", 1, bedrooms));
            List<Map<String, Object>> orders = new ArrayList<>();
            orders.add(filterItem("sortType", "默认排序", "", 0, null));
            orders.add(filterItem("sortType", "租金从低到高", "priceAsc", 0, null));
            orders.add(filterItem("sortType", "租金从高到低", "priceDesc", 0, null));
            List<Map<String, Object>> rentTypes = new ArrayList<>();
            rentTypes.add(filterItem("rentTypes", "整租", "3", 1, null));
            rentTypes.add(filterItem("rentTypes", "合租", "2", 1, null));
            List<Map<String, Object>> moreFilters = new ArrayList<>();
            moreFilters.add(filterItem("rentTypes", "出租方式", "", 1, rentTypes));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("districtSubway", districtSubway);
            content.put("prices", prices);
            content.put("houseType", houseType);
            content.put("moreFilters", moreFilters);
            content.put("orders", orders);
            return content;
        });

        // Map markers: the city's rentable rooms that pass the filters, gathered by district,
        // business area, metro line or station (aggregationType); a community is a business
        // area. Each marker: id, name, room count, lowest rent and the rooms' mean position.
        server.post("room-find-web/find/map", req -> {
            Store.City city = city(store, req);
            String type = req.param("aggregationType", "district");
            List<Integer> districtScope = ids(req.param("districtId"));
            List<Integer> areaScope = ids(req.param("businessId"));
            List<Integer> lineScope = ids(req.param("subwayId"));
            List<Integer> stationScope = ids(req.param("stationId"));
            Map<Integer, List<Store.Room>> groups = new LinkedHashMap<>();
            for (Store.Room room : store.rooms) {
                if (room.cityId == city.cityId && "ONLINE".equals(room.state) && matches(room, req)
                        && (districtScope.isEmpty() || districtScope.contains(room.districtId))
                        && (areaScope.isEmpty() || areaScope.contains(room.areaId))
                        && (lineScope.isEmpty() || lineScope.contains(room.metroLineId))
                        && (stationScope.isEmpty() || stationScope.contains(room.stationId))) {
                    int key = "district".equals(type) ? room.districtId
                            : "subway".equals(type) ? room.metroLineId
                            : "station".equals(type) ? room.stationId : room.areaId;
                    groups.computeIfAbsent(key, k -> new ArrayList<>()).add(room);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, List<Store.Room>> group : groups.entrySet()) {
                double lat = 0;
                double lng = 0;
                int minPrice = Integer.MAX_VALUE;
                for (Store.Room room : group.getValue()) {
                    lat += room.lat / group.getValue().size();
                    lng += room.lng / group.getValue().size();
                    minPrice = Math.min(minPrice, room.price);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("pointId", group.getKey());
                item.put("name", placeName(city, group.getKey()));
                item.put("count", group.getValue().size());
                item.put("minPrice", String.valueOf(minPrice));
                item.put("lat", lat);
                item.put("lng", lng);
                list.add(item);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("list", list);
            return content;
        });

        // Rentable rooms of the city that pass every filter given, sorted, PAGE_SIZE a page.
        server.post("room-find-web/find/list", req -> {
            Store.City city = city(store, req);
            List<Store.Room> rooms = new ArrayList<>();
            for (Store.Room room : store.rooms) {
                if (room.cityId == city.cityId && "ONLINE".equals(room.state) && matches(room, req)) {
                    rooms.add(room);
                }
            }
            String sort = req.param("sortType", "");
            if ("priceAsc".equals(sort)) {
                rooms.sort(Comparator.comparingInt(r -> r.price));
            } else if ("priceDesc".equals(sort)) {
                rooms.sort(Comparator.comparingInt(r -> -r.price));
            }
            return roomPage(rooms, req.intParam("currentPage", 1));
        });

        // Rentable rooms of the city reachable from the origin (lat, lng) within transitTime
        // minutes by the commutingMode (1 walk, 2 cycle, 3 bus, 4 car), going straight at the
        // mode's speed; quickest first unless an order is asked (1/2 rent up/down, 3/4 size).
        server.post("room-find-web/find/commuting", req -> {
            Store.City city = city(store, req);
            double lat = Double.parseDouble(req.require("lat"));
            double lng = Double.parseDouble(req.require("lng"));
            int minutes = req.intParam("transitTime", 30);
            int mode = req.intParam("commutingMode", 3);
            if (mode < 1 || mode > 4) {
                throw new ApiError(ApiError.BAD_PARAM, "不支持的出行方式");
            }
            double kmPerHour = new double[]{5, 15, 20, 30}[mode - 1];
            Map<Store.Room, Integer> times = new LinkedHashMap<>();
            List<Store.Room> rooms = new ArrayList<>();
            for (Store.Room room : store.rooms) {
                if (room.cityId == city.cityId && "ONLINE".equals(room.state) && matches(room, req)) {
                    int time = (int) Math.ceil(km(lat, lng, room.lat, room.lng) / kmPerHour * 60);
                    if (time <= minutes) {
                        times.put(room, time);
                        rooms.add(room);
                    }
                }
            }
            int order = req.intParam("order", 0);
            rooms.sort(order == 1 ? Comparator.comparingInt((Store.Room r) -> r.price)
                    : order == 2 ? Comparator.comparingInt((Store.Room r) -> -r.price)
                    : order == 3 ? Comparator.comparingDouble((Store.Room r) -> r.size)
                    : order == 4 ? Comparator.comparingDouble((Store.Room r) -> -r.size)
                    : Comparator.comparingInt(times::get));
            Map<String, Object> page = roomPage(rooms, req.intParam("currentPage", 1));
            for (Object item : (List<?>) page.get("list")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> room = (Map<String, Object>) item;
                room.put("trafficTime", String.valueOf(times.get(store.room(Integer.parseInt((String) room.get("roomId"))))));
            }
            return page;
        });

        // Other rentable rooms of the city than those the list already shows (currentRoomList:
        // JSON of {roomId}), cheapest first.
        server.post("room-find-web/rcmd/roomList", req -> {
            Store.City city = city(store, req);
            String shown = req.param("currentRoomList", "");
            List<Store.Room> rooms = new ArrayList<>();
            for (Store.Room room : store.rooms) {
                if (room.cityId == city.cityId && "ONLINE".equals(room.state)
                        && !shown.contains("\"" + room.id + "\"")) {
                    rooms.add(room);
                }
            }
            rooms.sort(Comparator.comparingInt(r -> r.price));
            return roomPage(rooms, req.intParam("currentPage", 1));
        });

        // Rentable rooms of the same city like the given one: the same district or number of
        // bedrooms, rent within 30% of its rent; closest rent first.
        server.post("room-find-web/roomdetail/rcmd/similarHouses", req -> {
            Store.Room base = store.room(Integer.parseInt(req.require("roomId")));
            if (base == null) {
                throw new ApiError(ApiError.NOT_FOUND, "房源不存在");
            }
            List<Store.Room> rooms = new ArrayList<>();
            for (Store.Room room : store.rooms) {
                if (room.id != base.id && room.cityId == base.cityId && "ONLINE".equals(room.state)
                        && (room.districtId == base.districtId || room.bedrooms == base.bedrooms)
                        && Math.abs(room.price - base.price) <= base.price * 0.3) {
                    rooms.add(room);
                }
            }
            rooms.sort(Comparator.comparingInt(r -> Math.abs(r.price - base.price)));
            return roomPage(rooms, 1);
        });

        // No advertising is booked.
        server.get("renter-operation/findList/getRoomListAd", req -> null);

        // The landlord's header: name, avatar and rentable rooms in the city.
        server.get("renter-operation/v2/roomSupplierSearch/getLandordInfo", req -> {
            Store.Landlord landlord = store.landlord(Integer.parseInt(req.require("landlordId")));
            if (landlord == null) {
                throw new ApiError(ApiError.NOT_FOUND, "房东不存在");
            }
            int cityId = req.intParam("cityId", 0);
            int total = 0;
            for (Store.Room room : store.rooms) {
                total += room.landlordId == landlord.id && room.cityId == cityId && "ONLINE".equals(room.state) ? 1 : 0;
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("landlordName", landlord.name);
            content.put("landlordIcon", landlord.avatar);
            content.put("bgImage", store.image("brand-bg-" + landlord.id));
            content.put("totalRooms", total);
            content.put("cityId", cityId);
            return content;
        });

        // A brand's header. As on the home screen, a brand is a landlord renting rooms under its
        // name: its name, logo, background, brief and licence, and its rentable rooms in the city as
        // stars (1 to 5).
        server.post("renter-operation/brand/init", req -> {
            Store.Landlord landlord = store.landlord(Integer.parseInt(req.require("brandId")));
            if (landlord == null) {
                throw new ApiError(ApiError.NOT_FOUND, "品牌不存在");
            }
            int cityId = req.intParam("cityId", 0);
            int total = 0;
            for (Store.Room room : store.rooms) {
                total += room.landlordId == landlord.id && room.cityId == cityId && "ONLINE".equals(room.state) ? 1 : 0;
            }
            Map<String, Object> brand = new LinkedHashMap<>();
            brand.put("id", landlord.id);
            brand.put("landlordId", landlord.id);
            brand.put("name", landlord.name);
            brand.put("brandLogo", landlord.avatar);
            brand.put("bgImage", store.image("brand-bg-" + landlord.id));
            brand.put("stars", Math.max(1, Math.min(5, total)));
            brand.put("brief", landlord.brief);
            brand.put("licencePicUrl", store.image("licence-" + landlord.id));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("brand", brand);
            return content;
        });

        // A broker's header: name, avatar, phone and the rentable rooms they let in the city.
        server.get("renter-operation/v2/roomSupplierSearch/getBrokerByBrokerId", req -> {
            Store.Broker broker = store.broker(Integer.parseInt(req.require("brokerId")));
            if (broker == null) {
                throw new ApiError(ApiError.NOT_FOUND, "经纪人不存在");
            }
            int cityId = req.intParam("cityId", 0);
            int total = 0;
            for (Store.Room room : store.rooms) {
                total += room.brokerId == broker.id && room.cityId == cityId && "ONLINE".equals(room.state) ? 1 : 0;
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("id", broker.id);
            content.put("name", broker.name);
            content.put("image", broker.avatar);
            content.put("mobile", broker.phone);
            content.put("isAuth", 0);
            content.put("roomTotalCount", total);
            content.put("cityId", cityId);
            return content;
        });

        // Coupons a landlord offers: none are on offer.
        server.get("renter-operation/v1/brand/getBrandActivities", req -> {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("activities", new ArrayList<>());
            return content;
        });
    }

    private static Store.City city(Store store, Req req) throws ApiError {
        Store.City city = store.city(Integer.parseInt(req.require("cityId")));
        if (city == null) {
            throw new ApiError(ApiError.NOT_FOUND, "城市未开通");
        }
        return city;
    }

    /** Name of the district, business area, metro line or station with this id. */
    private static String placeName(Store.City city, int id) {
        for (Store.District district : city.districts) {
            if (district.id == id) {
                return district.name;
            }
            for (Store.Area area : district.areas) {
                if (area.id == id) {
                    return area.name;
                }
            }
        }
        for (Store.MetroLine line : city.metroLines) {
            if (line.id == id) {
                return line.name;
            }
            for (Store.Station station : line.stations) {
                if (station.id == id) {
                    return station.name;
                }
            }
        }
        return String.valueOf(id);
    }

    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        if (list != null) {
            for (String id : list.replace("[", "").replace("]", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
        }
        return ids;
    }

    private static boolean matches(Store.Room room, Req req) throws ApiError {
        List<Integer> districts = ids(req.param("districtIds"));
        List<Integer> areas = ids(req.param("areaIds"));
        List<Integer> lines = ids(req.param("subwayIds"));
        List<Integer> stations = ids(req.param("stationIds"));
        List<Integer> bedrooms = ids(req.param("bedroomNums"));
        List<Integer> landlords = ids(req.param("landlordId"));
        landlords.addAll(ids(req.param("brandId")));
        List<Integer> communities = ids(req.param("communityId"));
        List<Integer> brokers = ids(req.param("brokerId"));
        // rentTypes: 2 a room of a shared flat (it has roommates), 3 a whole flat; brandType 1: let
        // by the landlord's brand itself, not through a broker.
        List<Integer> rentTypes = ids(req.param("rentTypes"));
        boolean brand = "1".equals(req.param("brandType"));
        String word = req.param("searchWord", "").trim();
        return (districts.isEmpty() || districts.contains(room.districtId))
                && (areas.isEmpty() || areas.contains(room.areaId))
                && (lines.isEmpty() || lines.contains(room.metroLineId))
                && (stations.isEmpty() || stations.contains(room.stationId))
                && (bedrooms.isEmpty() || bedrooms.contains(room.bedrooms))
                && (landlords.isEmpty() || landlords.contains(room.landlordId))
                && (communities.isEmpty() || communities.contains(room.areaId))
                && (brokers.isEmpty() || brokers.contains(room.brokerId))
                && (rentTypes.isEmpty() || rentTypes.contains(room.roommates.isEmpty() ? 3 : 2))
                && (!brand || room.brokerId == 0)
                && room.price >= req.intParam("minPrice", 0)
                && room.price <= req.intParam("maxPrice", Integer.MAX_VALUE)
                && (word.isEmpty() || room.title.contains(word) || room.address.contains(word));
    }

    /** Straight-line distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static int count(Store store, Store.City city, String key, int id) {
        int count = 0;
        for (Store.Room room : store.rooms) {
            if (room.cityId == city.cityId && "ONLINE".equals(room.state)) {
                int value = "districtIds".equals(key) ? room.districtId
                        : "areaIds".equals(key) ? room.areaId
                        : "subwayIds".equals(key) ? room.metroLineId
                        : "stationIds".equals(key) ? room.stationId : room.landlordId;
                count += value == id ? 1 : 0;
            }
        }
        return count;
    }

    private static void addSuggestion(Store store, Store.City city, List<Map<String, Object>> keywords,
                                      String word, String name, String key, int id, String typeName) {
        if (!name.contains(word)) {
            return;
        }
        Map<String, Object> keyword = new LinkedHashMap<>();
        keyword.put("id", String.valueOf(id));
        keyword.put("name", name);
        keyword.put("type", key);
        keyword.put("typeName", typeName);
        keyword.put("paraName", key);
        keyword.put("paraValue", String.valueOf(id));
        keyword.put("roomCount", count(store, city, key, id));
        keyword.put("rank", String.valueOf(keywords.size() + 1));
        keywords.add(keyword);
    }

    private static Map<String, Object> filterItem(String key, String name, String value, int pattern,
                                                  List<Map<String, Object>> children) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("key", key);
        item.put("name", name);
        item.put("value", value);
        item.put("pattern", pattern);
        if (children != null) {
            item.put("children", children);
        }
        return item;
    }

    private static Map<String, Object> roomPage(List<Store.Room> rooms, int pageNum) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Room room : Store.page(rooms, pageNum, PAGE_SIZE)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("roomId", String.valueOf(room.id));
            item.put("title", room.title);
            item.put("subtitle", room.bedrooms + "室 | " + room.size + "㎡");
            item.put("showPrice", String.valueOf(room.price));
            item.put("location", room.address);
            item.put("lat", String.valueOf(room.lat));
            item.put("lng", String.valueOf(room.lng));
            item.put("pictureUrl", room.photos.isEmpty() ? null : room.photos.get(0));
            item.put("sourceType", "1");
            list.add(item);
        }
        int totalPage = (rooms.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", pageNum);
        page.put("pageSize", PAGE_SIZE);
        page.put("total", rooms.size());
        page.put("totalPage", totalPage);
        page.put("isEnd", pageNum >= totalPage ? 1 : 0);
        page.put("nextPage", pageNum + 1);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("page", page);
        content.put("list", list);
        return content;
    }
}
