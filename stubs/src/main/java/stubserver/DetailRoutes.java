// Stand-in for the app's server: room detail (high, low and renter parts, recommendations, visits),
// favourites, coupon claims from the detail, "find me a room" prompts, and the landlord call with
// its behaviour record and rating.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DetailRoutes implements RouteFile {
    /** Favourites a renter keeps before the "find me a room" prompt is offered. */
    private static final int FAVORITES_BEFORE_HELP = 3;
    private static final String[] COMPLAIN_TYPES = {"房源已出租", "价格不实", "图片不实", "中介冒充房东", "其它"};

    /**
     * A coupon of the detail's sheet (no code) is claimed once per renter: "1" now, "3" already
     * claimed. CouponRoutes owns the path and hands claims without a code here.
     */
    static Map<String, Object> claimActivity(Store store, Req req) throws ApiError {
        Store.Renter renter = AccountRoutes.renter(store, req);
        String actiId = req.require("actiId");
        for (Store.CouponActivity activity : store.couponActivities) {
            if (activity.actiId.equals(actiId)) {
                Map<String, Object> content = new LinkedHashMap<>();
                if (activity.claimedBy.contains(renter.id)) {
                    content.put("getResult", "3");
                } else {
                    activity.claimedBy.add(renter.id);
                    content.put("getResult", "1");
                }
                return content;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "活动不存在");
    }

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // Title, photos, price and pay types, owner and sharing text; a logged-in renter's look
        // is recorded as a visit.
        server.get("room-find-web/find/v3/roomDetail/detailHigh", req -> {
            Store.Room room = room(store, req);
            Store.Renter renter = store.renterByToken(req.header("Token"));
            if (renter != null) {
                Store.Visit visit = new Store.Visit();
                visit.id = store.nextId();
                visit.roomId = room.id;
                visit.renterId = renter.id;
                visit.phone = renter.phone;
                visit.time = System.currentTimeMillis();
                store.visits.add(visit);
            }
            Store.City city = store.city(room.cityId);
            Map<String, Object> intro = new LinkedHashMap<>();
            intro.put("title", room.title);
            intro.put("subTitle", room.bedrooms + "室 | " + room.size + "㎡");
            intro.put("mainTitle", room.title);
            intro.put("roomDesc", "房间朝南，采光好，" + room.address + "，步行可到地铁。");
            intro.put("rentTypeName", room.roommates.isEmpty() ? "整租" : "合租");
            boolean online = "ONLINE".equals(room.state);
            intro.put("rentStatusVal", online ? "1" : "2");
            intro.put("rentStatusName", online ? "可租" : "已出租");
            intro.put("areaStr", room.size + "㎡");
            intro.put("centralizationFlag", room.roomNo == null ? 1 : 2);
            intro.put("roomNo", room.roomNo);
            intro.put("oblaBexId", room.id);
            intro.put("payTypes", payTypes(room));
            intro.put("vrLink", "");
            intro.put("disclaimerUrl", "");
            List<Map<String, Object>> pictures = new ArrayList<>();
            for (String photo : room.photos) {
                Map<String, Object> picture = new LinkedHashMap<>();
                picture.put("path", photo);
                pictures.add(picture);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("groupName", "房间");
            group.put("pictures", pictures);
            List<Object> groups = new ArrayList<>();
            groups.add(group);
            List<Object> config = new ArrayList<>();
            config.add(keyValue("面积", room.size + "㎡"));
            config.add(keyValue("户型", room.bedrooms + "室"));
            config.add(keyValue("区域", city == null ? "" : districtName(city, room.districtId)));
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("shareUrl", store.baseUrl + "share/room?roomId=" + room.id);
            share.put("imageUrl", room.photos.isEmpty() ? null : room.photos.get(0));
            share.put("wechatTitle", room.title);
            share.put("wechatText", room.price + "元/月 " + room.address);
            Map<String, Object> basic = new LinkedHashMap<>();
            basic.put("roomIntroAttrDTO", intro);
            basic.put("pictureGroupList", groups);
            basic.put("landlordInfo", landlord(store, room));
            basic.put("roomDetailConfig", config);
            basic.put("shareContent", share);
            // The building's rentable rooms to switch to: the landlord's numbered rooms of the same
            // area, each with its first pay type and its layout as the feature to filter by.
            List<Object> flatRooms = new ArrayList<>();
            for (Store.Room other : store.rooms) {
                if (room.roomNo != null && other.roomNo != null && other.landlordId == room.landlordId
                        && other.areaId == room.areaId && "ONLINE".equals(other.state)) {
                    flatRooms.add(buildingRoom(other));
                }
            }
            Map<String, Object> select = new LinkedHashMap<>();
            select.put("flatRooms", flatRooms);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("basicInfo", basic);
            content.put("selectRoomNos", select);
            return content;
        });

        // Facilities, highlights, roommates, location and the platform's guarantees.
        server.get("room-find-web/find/v3/roomDetail/detailLow", req -> {
            Store.Room room = room(store, req);
            Store.City city = store.city(room.cityId);
            List<Object> facilities = new ArrayList<>();
            String[] names = {"空调", "洗衣机", "冰箱", "热水器", "宽带"};
            for (int i = 0; i < names.length; i++) {
                // The name shown, and whether the room has it (larger flats have more of the list).
                Map<String, Object> facility = keyValue(names[i], names[i]);
                facility.put("highlight", i < 2 + room.bedrooms);
                facilities.add(facility);
            }
            List<String> features = new ArrayList<>();
            features.add("近地铁");
            features.add(room.price < 3000 ? "性价比高" : "品质装修");
            Map<String, Object> configs = new LinkedHashMap<>();
            configs.put("roomConfig", facilities);
            configs.put("roomFeatures", features);
            // The flat's rooms: this one first, then the rooms its roommates live in.
            List<Object> mates = new ArrayList<>();
            if (!room.roommates.isEmpty()) {
                Map<String, Object> own = new LinkedHashMap<>();
                own.put("roomId", room.id);
                own.put("roomName", "A室");
                own.put("area", String.valueOf(room.size));
                own.put("salePrice", String.valueOf(room.price));
                own.put("rentTypeKey", 3);
                own.put("rentTypeValue", "可出租");
                mates.add(own);
            }
            for (int i = 0; i < room.roommates.size(); i++) {
                Store.Roommate mate = room.roommates.get(i);
                Map<String, Object> renter = new LinkedHashMap<>();
                renter.put("roomId", room.id * 10 + i + 1);
                renter.put("rentTypeKey", 2);
                renter.put("rentTypeValue", "已入住");
                renter.put("roomName", mate.roomName);
                renter.put("sex", mate.sex);
                renter.put("career", mate.career);
                renter.put("constellation", mate.constellation);
                renter.put("salePrice", String.valueOf(mate.salePrice));
                mates.add(renter);
            }
            Map<String, Object> roommates = new LinkedHashMap<>();
            roommates.put("roomId", String.valueOf(room.id));
            roommates.put("sourceType", req.param("sourceType", "2"));
            roommates.put("rentRooms", mates);
            Store.Station station = station(city, room.stationId);
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("lat", String.valueOf(room.lat));
            location.put("lng", String.valueOf(room.lng));
            location.put("cityId", String.valueOf(room.cityId));
            location.put("cityName", city == null ? "" : city.cityName);
            location.put("address", room.address);
            location.put("addressTitle", room.address);
            location.put("nearestSubway", station == null ? "" : "距" + station.name + distance(room, station) + "米");
            List<Object> ensures = new ArrayList<>();
            ensures.add(ensure("真实房源", "房源信息经平台核验"));
            ensures.add(ensure("先行赔付", "因房源信息不实造成损失，平台先行赔付"));
            Map<String, Object> owner = new LinkedHashMap<>();
            owner.put("platformEnsure", ensures);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("roomConfigs", configs);
            content.put("roomMateInfor", roommates);
            content.put("subwayLocation", location);
            content.put("ownerPlatformEnsureInfo", owner);
            return content;
        });

        // Whether the renter likes the room, whether it can be booked, and the coupons of its
        // city's platform and landlord with this renter's claim status.
        server.get("room-find-web/find/v3/roomDetail/renterData", req -> {
            Store.Room room = room(store, req);
            Store.Renter renter = store.renterByToken(req.header("Token"));
            List<Object> promotions = new ArrayList<>();
            for (Store.CouponActivity activity : store.couponActivities) {
                if (activity.cityId != room.cityId || (activity.landlordId != 0 && activity.landlordId != room.landlordId)) {
                    continue;
                }
                Map<String, Object> coupon = new LinkedHashMap<>();
                coupon.put("actiId", activity.actiId);
                coupon.put("couponType", activity.landlordId == 0 ? "1" : "2");
                coupon.put("coupName", activity.name);
                coupon.put("amount", String.valueOf(activity.amount));
                coupon.put("useLimit", activity.useLimit);
                coupon.put("validDesc", activity.validDesc);
                coupon.put("status", renter != null && activity.claimedBy.contains(renter.id) ? "1" : "0");
                Map<String, Object> promotion = new LinkedHashMap<>();
                promotion.put("promotionKey", "4");
                promotion.put("key", "领券");
                promotion.put("value", activity.name + activity.amount + "元");
                promotion.put("couponInfo", coupon);
                promotions.add(promotion);
            }
            Map<String, Object> promotionList = new LinkedHashMap<>();
            promotionList.put("list", promotions);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("roomLiked", renter != null && favorite(store, renter.id, room.id) != null ? "1" : "0");
            content.put("roomCanReserve", "ONLINE".equals(room.state) ? "1" : "0");
            content.put("promotions", promotionList);
            return content;
        });

        // Other rentable rooms of the same area, and similar ones of the city (price within 30%).
        server.get("room-find-web/roomdetail/rcmd/recommendRooms", req -> {
            Store.Room room = room(store, req);
            List<Object> same = new ArrayList<>();
            List<Object> similar = new ArrayList<>();
            for (Store.Room other : store.rooms) {
                if (other.id == room.id || other.cityId != room.cityId || !"ONLINE".equals(other.state)) {
                    continue;
                }
                if (other.areaId == room.areaId) {
                    same.add(roomInfo(other));
                } else if (Math.abs(other.price - room.price) <= room.price * 0.3) {
                    similar.add(roomInfo(other));
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("sameCommunityRooms", section("同小区房源", same));
            content.put("similarRooms", section("你可能也喜欢", similar));
            return content;
        });

        // Who looked at the room, newest first, phone numbers masked.
        server.post("renter-operation/renterbehavior/look/visit/queryUserBehavior", req -> {
            Store.Room room = room(store, req);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            List<Object> records = new ArrayList<>();
            for (Store.Visit visit : store.visits) {
                if (visit.roomId == room.id) {
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("busiType", "1");
                    record.put("phoneNo", visit.phone.substring(0, 3) + "****" + visit.phone.substring(7));
                    record.put("visitTime", format.format(new Date(visit.time)));
                    records.add(0, record);
                }
            }
            return records;
        });

        server.post("renter-operation/willing/favorite/add", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Store.Room room = room(store, req);
            Store.Favorite favorite = favorite(store, renter.id, room.id);
            if (favorite == null) {
                favorite = new Store.Favorite();
                favorite.favoriteId = String.valueOf(store.nextId());
                favorite.renterId = renter.id;
                favorite.roomId = room.id;
                favorite.sourceType = req.param("sourceType", "2");
                favorite.createTime = System.currentTimeMillis();
                store.favorites.add(favorite);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("favoriteId", favorite.favoriteId);
            content.put("primaryKey", String.valueOf(room.id));
            content.put("favoriteType", favorite.sourceType);
            content.put("createTime", String.valueOf(favorite.createTime));
            return content;
        });

        server.post("renter-operation/willing/favorite/remove", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Store.Favorite favorite = favorite(store, renter.id, room(store, req).id);
            if (favorite == null) {
                throw new ApiError(ApiError.NOT_FOUND, "未收藏该房源");
            }
            store.favorites.remove(favorite);
            return null;
        });

        server.post("renter-operation/willing/favorite/isExist", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Store.Room room = room(store, req);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("isExist", favorite(store, renter.id, room.id) != null);
            content.put("roomId", String.valueOf(room.id));
            content.put("sourceType", req.param("sourceType", "2"));
            return content;
        });

        // The "find me a room" prompt after a favourite: offered once the renter keeps enough
        // favourites and has not asked yet.
        server.get("room-find-web/customization/checkElasticFrameInCollections", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            int count = 0;
            for (Store.Favorite favorite : store.favorites) {
                count += favorite.renterId == renter.id ? 1 : 0;
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("isShow", count >= FAVORITES_BEFORE_HELP && !asked(store, renter.id));
            return content;
        });

        server.post("room-find-web/customization/generateCustomizationRequire", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Store.Room room = room(store, req);
            if (asked(store, renter.id)) {
                throw new ApiError(ApiError.BAD_PARAM, "已开启帮我找房");
            }
            store.customizations.add(new int[]{renter.id, room.id});
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("isShow", false);
            return content;
        });

        server.post("renter-operation/renterbehavior/reservation/isRoomAvailable", req -> {
            Store.Room room = room(store, req);
            if (!"ONLINE".equals(room.state)) {
                throw new ApiError(ApiError.BAD_PARAM, "该房源已出租，看看其他房源吧");
            }
            return null;
        });

        // Reasons a renter can report a listing for.
        server.get("renter-operation/complain/addPage", req -> {
            room(store, req);
            List<Object> types = new ArrayList<>();
            for (int i = 0; i < COMPLAIN_TYPES.length; i++) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("complainType", String.valueOf(i + 1));
                type.put("complainTypeDesc", COMPLAIN_TYPES[i]);
                types.add(type);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("complainTypes", types);
            return content;
        });

        // A report of a listing: a known reason and a description; one report per reason, renter
        // and room.
        server.post("renter-operation/complain/add", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Store.Room room = room(store, req);
            int type = req.intParam("complainType", 0);
            if (type < 1 || type > COMPLAIN_TYPES.length) {
                throw new ApiError(ApiError.BAD_PARAM, "请选择举报原因");
            }
            req.require("content");
            for (Map<String, String> complaint : store.complaints) {
                if (complaint.get("renterId").equals(String.valueOf(renter.id))
                        && complaint.get("roomId").equals(String.valueOf(room.id))
                        && complaint.get("complainType").equals(String.valueOf(type))) {
                    throw new ApiError(ApiError.BAD_PARAM, "您已举报过该房源");
                }
            }
            Map<String, String> complaint = new LinkedHashMap<>(req.params);
            complaint.put("renterId", String.valueOf(renter.id));
            store.complaints.add(complaint);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("detailMsg", "举报已提交，我们将在24小时内核实");
            return content;
        });

        // A one-time upload key and token for a photo; the photo is then put under that key.
        server.post("commbiz/upyun/geneToken", req -> {
            String ext = req.require("ext").replace(".", "");
            String id = String.valueOf(store.nextId());
            String key = id + "." + ext;
            String token = "UPYUN " + java.util.UUID.randomUUID();
            store.uploadTokens.put(key, token);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("id", id);
            content.put("url", "/upload?key=" + key);
            content.put("token", token);
            content.put("date", new Date().toString());
            content.put("displayUrl", store.image("upload-" + id));
            content.put("picGroupId", "pg-" + id);
            return content;
        });

        // Stand-in for the photo bucket: keeps the bytes put with the key's token.
        server.any("upyun/photo-bucket/upload", req -> {
            String key = req.require("key");
            String token = store.uploadTokens.get(key);
            if (token == null || !token.equals(req.header("Authorization"))) {
                throw new ApiError("S401", "上传凭证无效");
            }
            store.uploadTokens.remove(key);
            store.uploads.put(key, req.body);
            return key;
        });

        // The landlord's number for a room.
        server.post("renter-operation/contanct/contanctLandlord", req -> landlord(store, room(store, req)));

        // A call (or other behaviour) on a room, kept as sent.
        server.post("renter-operation/behavior/addUserBehaviorRecord", req -> {
            req.require("goodsId");
            req.require("behaviorType");
            Map<String, String> record = new LinkedHashMap<>(req.params);
            Store.Renter caller = store.renterByToken(req.header("Token"));
            record.put("renterId", caller == null ? "" : String.valueOf(caller.id));
            record.put("recordId", String.valueOf(store.nextId()));
            record.put("time", FeedRoutes.day(System.currentTimeMillis()));
            store.behaviorRecords.add(record);
            return null;
        });

        // A rating of the landlord after a call: 1 to 5 stars.
        server.post("renter-operation/evaluate/addServiceEvaluate", req -> {
            int score = req.intParam("score", 0);
            if (score < 1 || score > 5) {
                throw new ApiError(ApiError.BAD_PARAM, "评分应为1到5星");
            }
            req.require("landlordId");
            Map<String, String> evaluate = new LinkedHashMap<>(req.params);
            Store.Renter rater = store.renterByToken(req.header("Token"));
            evaluate.put("renterId", rater == null ? "" : String.valueOf(rater.id));
            store.serviceEvaluates.add(evaluate);
            return null;
        });
    }

    static Store.Room room(Store store, Req req) throws ApiError {
        Store.Room room = store.room(req.intParam("roomId", 0));
        if (room == null) {
            throw new ApiError(ApiError.NOT_FOUND, "房源不存在");
        }
        return room;
    }

    static Map<String, Object> landlord(Store store, Store.Room room) {
        Store.Landlord landlord = store.landlord(room.landlordId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("landlordId", String.valueOf(landlord.id));
        info.put("landlordName", landlord.name);
        info.put("landlordPhoto", landlord.avatar);
        info.put("landlordPhoneNum", landlord.phone);
        // Every landlord chats (ImRoutes): the chat button opens a conversation with this contact.
        info.put("hasIm", 1);
        info.put("ctctId", landlord.id);
        info.put("ctctIdSource", Store.IM_LANDLORD);
        return info;
    }

    private static Store.Favorite favorite(Store store, int renterId, int roomId) {
        for (Store.Favorite favorite : store.favorites) {
            if (favorite.renterId == renterId && favorite.roomId == roomId) {
                return favorite;
            }
        }
        return null;
    }

    static boolean asked(Store store, int renterId) {
        for (int[] ask : store.customizations) {
            if (ask[0] == renterId) {
                return true;
            }
        }
        return false;
    }

    /** Monthly rent for paying one, three or twelve months at a time. */
    private static List<Object> payTypes(Store.Room room) {
        List<Object> types = new ArrayList<>();
        String[] names = {"押一付一", "押一付三", "押一付十二"};
        double[] rates = {1.0, 0.97, 0.92};
        for (int i = 0; i < names.length; i++) {
            int price = (int) Math.round(room.price * rates[i]);
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("payDisplayValue", names[i]);
            type.put("salePrice", String.valueOf(price));
            type.put("salepriceString", String.valueOf(price));
            types.add(type);
        }
        return types;
    }

    private static Map<String, Object> buildingRoom(Store.Room room) {
        Map<String, Object> payType = new LinkedHashMap<>();
        payType.put("payType", "押一付一");
        payType.put("payPrice", String.valueOf(room.price));
        List<Object> payTypes = new ArrayList<>();
        payTypes.add(payType);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("detailId", room.bedrooms);
        detail.put("detailName", room.bedrooms + "室");
        List<Object> details = new ArrayList<>();
        details.add(detail);
        Map<String, Object> feature = new LinkedHashMap<>();
        feature.put("featureId", 1);
        feature.put("supportMultiChoice", false);
        feature.put("featureName", "户型");
        feature.put("featureDetails", details);
        List<Object> features = new ArrayList<>();
        features.add(feature);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("roomId", room.id);
        info.put("roomName", room.title);
        info.put("roomNo", room.roomNo);
        info.put("sourceType", "2");
        info.put("image", room.photos.isEmpty() ? null : room.photos.get(0));
        info.put("roomPayTypes", payTypes);
        info.put("roomFeatures", features);
        return info;
    }

    private static Map<String, Object> roomInfo(Store.Room room) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("roomId", String.valueOf(room.id));
        info.put("sourceType", "2");
        info.put("title", room.title);
        info.put("subTitle", room.bedrooms + "室 | " + room.size + "㎡");
        info.put("showPrice", String.valueOf(room.price));
        info.put("salePrice", String.valueOf(room.price));
        info.put("pictureUrl", room.photos.isEmpty() ? null : room.photos.get(0));
        info.put("location", room.address);
        return info;
    }

    private static Map<String, Object> section(String name, List<Object> rooms) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("name", name);
        section.put("list", rooms);
        return section;
    }

    private static Map<String, Object> keyValue(String key, String value) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("key", key);
        item.put("value", value);
        return item;
    }

    private static Map<String, Object> ensure(String name, String desc) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("groupName", name);
        item.put("summary", name);
        item.put("desc", desc);
        return item;
    }

    private static String districtName(Store.City city, int districtId) {
        for (Store.District district : city.districts) {
            if (district.id == districtId) {
                return district.name;
            }
        }
        return "";
    }

    private static Store.Station station(Store.City city, int stationId) {
        if (city != null) {
            for (Store.MetroLine line : city.metroLines) {
                for (Store.Station station : line.stations) {
                    if (station.id == stationId) {
                        return station;
                    }
                }
            }
        }
        return null;
    }

    /** Metres between a room and a station (flat approximation, good at city scale). */
    private static long distance(Store.Room room, Store.Station station) {
        double dLat = (room.lat - station.lat) * 111_000;
        double dLng = (room.lng - station.lng) * 111_000 * Math.cos(Math.toRadians(room.lat));
        return Math.round(Math.sqrt(dLat * dLat + dLng * dLng));
    }
}
