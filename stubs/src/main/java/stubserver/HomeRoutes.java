// Stand-in for the app's server: the home screen (feed, recommended rooms, customization flags and
// filter items, festival skin, pop-up).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes implements RouteFile {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // Banners, subject cards and the landlords (brands) renting rooms in the city.
        server.post("room-find-web/app/home", req -> {
            int cityId = req.intParam("cityId", 0);
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Store.HomeCard card : store.homeBanners) {
                if (card.cityId == cityId) {
                    Map<String, Object> banner = new LinkedHashMap<>();
                    banner.put("pictureUrl", card.pictureUrl);
                    banner.put("jumpUrl", card.jumpUrl);
                    banners.add(banner);
                }
            }
            List<Map<String, Object>> subjects = new ArrayList<>();
            for (Store.HomeCard card : store.homeSubjects) {
                if (card.cityId == cityId) {
                    Map<String, Object> subject = new LinkedHashMap<>();
                    subject.put("title", card.title);
                    subject.put("subTitle", card.subTitle);
                    subject.put("coverImage", card.pictureUrl);
                    subject.put("jumpUrl", card.jumpUrl);
                    subjects.add(subject);
                }
            }
            List<Map<String, Object>> brands = new ArrayList<>();
            for (Store.Landlord landlord : store.landlords) {
                int count = 0;
                for (Store.Room room : cityRooms(store, cityId)) {
                    count += room.landlordId == landlord.id ? 1 : 0;
                }
                if (count > 0) {
                    Map<String, Object> brand = new LinkedHashMap<>();
                    brand.put("id", landlord.id);
                    brand.put("name", landlord.name);
                    brand.put("roomCount", count);
                    brand.put("brandLogo", landlord.avatar);
                    brand.put("bgImage", store.image("brand-bg-" + landlord.id));
                    brand.put("jumpUrl", "mogorenter:///room/list?landlordId=" + landlord.id);
                    brands.add(brand);
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("banners", banners);
            content.put("brands", brands);
            content.put("subjects", subjects);
            return content;
        });

        // Rentable rooms of the city, newest first, PAGE_SIZE a page; rooms the app already shows
        // (currentRoomList, ids joined by commas) are left out.
        server.post("room-find-web/rcmd/home/roomList", req -> {
            int cityId = Integer.parseInt(req.require("cityId"));
            int pageNum = req.intParam("currentPage", 1);
            String shown = "," + req.param("currentRoomList", "") + ",";
            List<Store.Room> rooms = new ArrayList<>();
            for (Store.Room room : cityRooms(store, cityId)) {
                if (!shown.contains("," + room.id + ",")) {
                    rooms.add(0, room);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Room room : Store.page(rooms, pageNum, PAGE_SIZE)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("roomId", String.valueOf(room.id));
                item.put("cityId", String.valueOf(room.cityId));
                item.put("title", room.title);
                item.put("subTitle", room.bedrooms + "室 | " + room.size + "㎡");
                item.put("showPrice", String.valueOf(room.price));
                item.put("location", room.address);
                item.put("pictureUrl", room.photos.isEmpty() ? null : room.photos.get(0));
                item.put("sourceType", "1");
                item.put("clickSkipUrl", "mogorenter:///room/detail?roomId=" + room.id);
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
        });

        // Recommendations are wanted where the city has rooms to rent; a logged-in renter who saved
        // a requirement for the city has one.
        server.post("room-find-web/customization/getRenterCustomizationFlag", req -> {
            int cityId = req.intParam("cityId", 0);
            Store.Renter renter = store.renterByToken(req.header("Token"));
            Map<String, String> saved = renter == null ? null : store.customRequires.get(renter.id);
            Map<String, Object> flag = new LinkedHashMap<>();
            flag.put("existEffectiveOrder", false);
            flag.put("customizationFlag", saved != null && String.valueOf(cityId).equals(saved.get("cityId")));
            flag.put("needRecommend", cityRooms(store, cityId).isEmpty() ? 0 : 1);
            return flag;
        });

        // The requirement form's options: the city's districts with their areas, metro lines with
        // their stations, rent ranges, room types and move-in times.
        server.get("room-find-web/find/getCustomizationFilterItems", req -> {
            Store.City city = store.city(Integer.parseInt(req.require("cityId")));
            if (city == null) {
                throw new ApiError(ApiError.NOT_FOUND, "城市未开通");
            }
            List<Map<String, Object>> districts = new ArrayList<>();
            for (Store.District district : city.districts) {
                List<Map<String, Object>> areas = new ArrayList<>();
                for (Store.Area area : district.areas) {
                    areas.add(item("areaIds", area.name, area.id, null));
                }
                districts.add(item("districtIds", district.name, district.id, areas));
            }
            List<Map<String, Object>> subways = new ArrayList<>();
            for (Store.MetroLine line : city.metroLines) {
                List<Map<String, Object>> stations = new ArrayList<>();
                for (Store.Station station : line.stations) {
                    stations.add(item("stationIds", station.name, station.id, null));
                }
                subways.add(item("subwayIds", line.name, line.id, stations));
            }
            Map<String, Object> districtSubway = new LinkedHashMap<>();
            districtSubway.put("districts", districts);
            districtSubway.put("subways", subways);
            List<Map<String, Object>> rentTypes = new ArrayList<>();
            rentTypes.add(item("rentTypes", "整租", 1, null));
            rentTypes.add(item("rentTypes", "合租", 2, null));
            List<Map<String, Object>> houseType = new ArrayList<>();
            houseType.add(item("rentTypes", "房源类型", 0, rentTypes));
            houseType.get(0).put("pattern", 1);
            List<Map<String, Object>> prices = new ArrayList<>();
            for (int[] range : new int[][]{{0, 2000}, {2000, 4000}, {4000, 6000}, {6000, 50000}}) {
                Map<String, Object> price = item("minPrice-maxPrice", range[0] + "-" + range[1] + "元", 0, null);
                price.put("value", range[0] + "-" + range[1]);
                prices.add(price);
            }
            List<Map<String, Object>> checkInTimes = new ArrayList<>();
            checkInTimes.add(item("checkInTime", "一周内", 1, null));
            checkInTimes.add(item("checkInTime", "一个月内", 2, null));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("prices", prices);
            content.put("checkInTimes", checkInTimes);
            content.put("districtSubway", districtSubway);
            content.put("houseType", houseType);
            content.put("moreFilters", new ArrayList<>());
            return content;
        });

        // No festival skin is running.
        server.get("renter-operation/festivalSkin/findSkinDetailInfo", req -> null);

        // The first pop-up of the city at the asked location, if any.
        server.post("renter-operation/app/banner/getElasticFrame", req -> {
            int cityId = req.intParam("cityId", 0);
            String location = req.param("location", "");
            for (Store.ElasticFrame frame : store.elasticFrames) {
                if (frame.cityId == cityId && frame.location.equals(location)) {
                    Map<String, Object> content = new LinkedHashMap<>();
                    content.put("coverImage", frame.coverImage);
                    content.put("jumpUrl", frame.jumpUrl);
                    return content;
                }
            }
            return null;
        });
    }

    private static List<Store.Room> cityRooms(Store store, int cityId) {
        List<Store.Room> rooms = new ArrayList<>();
        for (Store.Room room : store.rooms) {
            if (room.cityId == cityId && "ONLINE".equals(room.state)) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    private static Map<String, Object> item(String key, String name, int value, List<Map<String, Object>> children) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("key", key);
        item.put("name", name);
        item.put("value", String.valueOf(value));
        if (children != null) {
            item.put("children", children);
        }
        return item;
    }
}
