// Stand-in for the app's server: the wish list tab (favourites and recommendations), the footprint
// (browsing and call records) and the "Me" tab (profile card, counts, banner, landlord shortcut).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FeedRoutes implements RouteFile {
    private static final int PAGE_SIZE = 10;
    /** behaviorType of a browsing record and of a call record. */
    private static final String BROWSING = "1";
    private static final String CALL = "2";

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // The renter's favourites, newest first (none for a guest).
        server.get("renter-operation/willing/favorite/list", req -> {
            Store.Renter renter = AccountRoutes.renterOrGuest(store, req);
            List<Store.Favorite> favorites = new ArrayList<>();
            for (Store.Favorite favorite : store.favorites) {
                if (renter != null && favorite.renterId == renter.id && store.room(favorite.roomId) != null) {
                    favorites.add(favorite);
                }
            }
            favorites.sort(Comparator.comparingLong((Store.Favorite f) -> f.createTime).reversed());
            int pageNum = req.intParam("currentPage", 1);
            int pageSize = req.intParam("pageSize", PAGE_SIZE);
            List<Map<String, Object>> dataList = new ArrayList<>();
            for (Store.Favorite favorite : Store.page(favorites, pageNum, pageSize)) {
                Map<String, Object> item = record(store, store.room(favorite.roomId));
                item.put("id", Integer.parseInt(favorite.favoriteId));
                item.put("recordId", Integer.parseInt(favorite.favoriteId));
                item.put("collection", true);
                item.put("sourceType", Integer.parseInt(favorite.sourceType));
                item.put("titleTime", day(favorite.createTime));
                dataList.add(item);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("total", favorites.size());
            content.put("page", page(favorites.size(), pageNum, pageSize));
            content.put("dataList", dataList);
            content.put("pageSize", pageSize);
            return content;
        });

        // Rentable rooms of the city the renter has not kept yet, cheapest first.
        server.post("room-find-web/rcmd/willing/list", req -> {
            int cityId = req.intParam("cityId", 0);
            if (store.city(cityId) == null) {
                throw new ApiError(ApiError.BAD_PARAM, "城市不存在");
            }
            Store.Renter renter = store.renterByToken(req.header("Token"));
            List<Store.Room> rooms = new ArrayList<>();
            for (Store.Room room : store.rooms) {
                if (room.cityId == cityId && "ONLINE".equals(room.state) && !kept(store, renter, room.id)) {
                    rooms.add(room);
                }
            }
            rooms.sort(Comparator.comparingInt(r -> r.price));
            int pageNum = req.intParam("currentPage", 1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Room room : Store.page(rooms, pageNum, PAGE_SIZE)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("roomId", String.valueOf(room.id));
                item.put("title", room.title);
                item.put("subtitle", room.bedrooms + "室 | " + room.size + "㎡");
                item.put("showPrice", String.valueOf(room.price));
                item.put("location", room.address);
                item.put("pictureUrl", room.photos.isEmpty() ? null : room.photos.get(0));
                item.put("sourceType", "1");
                list.add(item);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("page", page(rooms.size(), pageNum, PAGE_SIZE));
            content.put("list", list);
            return content;
        });

        // Rooms whose detail the renter opened, newest look first, one line a room.
        server.post("renter-operation/willing/browsingRecordList", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            List<Map<String, Object>> records = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (int i = store.visits.size() - 1; i >= 0; i--) {
                Store.Visit visit = store.visits.get(i);
                Store.Room room = store.room(visit.roomId);
                if (visit.renterId == renter.id && room != null && !seen.contains(room.id)) {
                    seen.add(room.id);
                    Map<String, Object> item = record(store, room);
                    item.put("recordId", visit.id);
                    item.put("titleTime", day(visit.time));
                    records.add(item);
                }
            }
            return recordPage(records, req.intParam("currentPage", 1));
        });

        // Landlords the renter called, newest call first, with the rating given after it.
        server.post("renter-operation/willing/callRecordList", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = store.behaviorRecords.size() - 1; i >= 0; i--) {
                Map<String, String> call = store.behaviorRecords.get(i);
                Store.Room room = store.room(parse(call.get("goodsId")));
                if (CALL.equals(call.get("behaviorType")) && String.valueOf(renter.id).equals(call.get("renterId"))
                        && room != null) {
                    Map<String, Object> item = record(store, room);
                    item.put("recordId", parse(call.get("recordId")));
                    item.put("titleTime", call.get("time"));
                    Store.Landlord landlord = store.landlord(room.landlordId);
                    item.put("landlordPhoneNum", landlord.phone);
                    item.put("landlord", DetailRoutes.landlord(store, room));
                    for (Map<String, String> evaluate : store.serviceEvaluates) {
                        if (String.valueOf(landlord.id).equals(evaluate.get("landlordId"))
                                && String.valueOf(renter.id).equals(evaluate.get("renterId"))) {
                            item.put("score", parse(evaluate.get("score")));
                            item.put("remark", evaluate.get("remark"));
                        }
                    }
                    item.put("editable", !item.containsKey("score"));
                    records.add(item);
                }
            }
            return recordPage(records, req.intParam("currentPage", 1));
        });

        // Removes the renter's records of one kind: all of them, or those listed.
        server.post("renter-operation/willing/removeUserBehaviorRecord", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            String type = req.require("behaviorType");
            boolean all = Boolean.parseBoolean(req.param("isCleanData", "false"));
            String ids = req.param("recordIdList", "");
            if (!all && ids.replaceAll("[^0-9]", "").isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "请选择要删除的记录");
            }
            if (BROWSING.equals(type)) {
                store.visits.removeIf(v -> v.renterId == renter.id && (all || listed(ids, v.id)));
            } else if (CALL.equals(type)) {
                store.behaviorRecords.removeIf(r -> CALL.equals(r.get("behaviorType"))
                        && String.valueOf(renter.id).equals(r.get("renterId"))
                        && (all || listed(ids, parse(r.get("recordId")))));
            } else {
                throw new ApiError(ApiError.BAD_PARAM, "记录类型不正确");
            }
            return null;
        });

        // The profile card and the counts of the "Me" tab.
        server.post("renter-operation/info/getRenterInfoByUserId", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            int unpaid = 0;
            int unconfirmed = 0;
            int living = 0;
            String livingOrder = null;
            for (Store.Lease lease : store.leases) {
                if (lease.renterId != renter.id) {
                    continue;
                }
                unconfirmed += "1".equals(lease.orderStatus) ? 1 : 0;
                if ("2".equals(lease.orderStatus)) {
                    living++;
                    livingOrder = lease.orderId;
                }
                for (Store.Bill bill : store.bills) {
                    unpaid += lease.orderId.equals(bill.orderId) && bill.state == 0 ? 1 : 0;
                }
            }
            int coupons = 0;
            for (Store.RenterCoupon coupon : store.renterCoupons) {
                coupons += coupon.renterId == renter.id && coupon.state == 0 ? 1 : 0;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", renter.id);
            info.put("avatarUrl", renter.userLogo);
            info.put("nickName", renter.name);
            info.put("cellphone", renter.phone);
            info.put("isVerified", renter.realName != null && renter.idCard != null ? "1" : "0");
            info.put("unpaidOrderCount", unpaid);
            info.put("unconfirmedLeaseCount", unconfirmed);
            info.put("rentOrderCount", living);
            info.put("rentOrderId", livingOrder);
            info.put("coupPkgsCount", coupons);
            info.put("totalCount", unpaid + unconfirmed + coupons);
            info.put("lateFeeMsg", renter.lateFeeMsg);
            return info;
        });

        // The city's banners on the "Me" tab.
        server.get("renter-operation/promotion/getPromotionBannerInfo", req -> {
            int cityId = req.intParam("cityId", 0);
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Store.HomeCard card : store.homeBanners) {
                if (card.cityId == cityId) {
                    Map<String, Object> banner = new LinkedHashMap<>();
                    banner.put("pictureUrl", card.pictureUrl);
                    banner.put("jumpUrl", card.jumpUrl);
                    banner.put("needLogin", false);
                    banners.add(banner);
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("banners", banners);
            return content;
        });

        // The renter's repair orders not finished yet (none for a guest).
        server.post("renter-operation/repair/getRenterDoingRepairCount", req -> {
            Store.Renter renter = AccountRoutes.renterOrGuest(store, req);
            int doing = 0;
            for (Map<String, String> repair : store.repairs) {
                doing += renter != null && String.valueOf(renter.id).equals(repair.get("renterId")) && !"done".equals(repair.get("state")) ? 1 : 0;
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("nonRepairCount", doing);
            return content;
        });

        // The landlord of the flat the renter lives in; none without a lease being lived in, or for a guest.
        server.post("renter-operation/contanct/getFastContactLandlordFacadeDTO", req -> {
            Store.Renter renter = AccountRoutes.renterOrGuest(store, req);
            for (Store.Lease lease : store.leases) {
                if (renter != null && lease.renterId == renter.id && "2".equals(lease.orderStatus) && store.room(lease.roomId) != null) {
                    return DetailRoutes.landlord(store, store.room(lease.roomId));
                }
            }
            return null;
        });
    }

    /** A room as a wish list / footprint line. */
    private static Map<String, Object> record(Store store, Store.Room room) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("roomId", room.id);
        item.put("bkgrdImgUrl", room.photos.isEmpty() ? null : room.photos.get(0));
        item.put("titleRoomInfo", room.title);
        item.put("titleRoomBasicInfo", room.bedrooms + "室 | " + room.size + "㎡");
        item.put("titlePrice", room.price + "元/月");
        item.put("metroInfo", room.address);
        item.put("rentStatus", "ONLINE".equals(room.state) ? 1 : 2);
        item.put("sourceType", "1");
        return item;
    }

    private static boolean kept(Store store, Store.Renter renter, int roomId) {
        if (renter == null) {
            return false;
        }
        for (Store.Favorite favorite : store.favorites) {
            if (favorite.renterId == renter.id && favorite.roomId == roomId) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> recordPage(List<Map<String, Object>> records, int pageNum) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("dataList", Store.page(records, pageNum, PAGE_SIZE));
        content.put("page", page(records.size(), pageNum, PAGE_SIZE));
        return content;
    }

    private static Map<String, Object> page(int total, int pageNum, int pageSize) {
        int totalPage = pageSize <= 0 ? 0 : (total + pageSize - 1) / pageSize;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", total);
        page.put("totalPage", totalPage);
        page.put("isEnd", pageNum >= totalPage ? 1 : 0);
        page.put("nextPage", pageNum + 1);
        return page;
    }

    private static boolean listed(String ids, int id) {
        for (String part : ids.split("[^0-9]+")) {
            if (!part.isEmpty() && Integer.parseInt(part) == id) {
                return true;
            }
        }
        return false;
    }

    private static int parse(String number) {
        try {
            return number == null ? 0 : Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
