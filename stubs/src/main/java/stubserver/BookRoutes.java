// Stand-in for the app's server: booking a viewing of a room, the renter's viewing schedule, check-in
// at the flat and the rating of a viewing.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class BookRoutes implements RouteFile {

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // The room as the booking screen shows it.
        server.post("renter-operation/renterbehavior/reservation/findRoomDetail", req -> {
            Map<String, Object> info = roomInfo(DetailRoutes.room(store, req));
            info.put("sourceType", req.param("sourceType"));
            return info;
        });

        // A booking: a logged-in renter, a room still to let, a valid phone, a time to come; a
        // room takes one booking per time.
        server.post("renter-operation/renterbehavior/reservation/addReservationOrder", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Store.Room room = DetailRoutes.room(store, req);
            if (!"ONLINE".equals(room.state)) {
                throw new ApiError(ApiError.BAD_PARAM, "该房源已出租，看看其他房源吧");
            }
            String phone = req.require("cellPhone");
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new ApiError(ApiError.BAD_PARAM, "手机号格式不正确");
            }
            String lookTime = req.require("lookTime");
            long time = lookTime(lookTime);
            if (time < System.currentTimeMillis()) {
                throw new ApiError(ApiError.BAD_PARAM, "看房时间已过");
            }
            for (Map<String, String> booked : store.reservations) {
                if (booked.get("roomId").equals(String.valueOf(room.id)) && booked.get("lookTime").equals(lookTime)) {
                    throw new ApiError(ApiError.BAD_PARAM, "该时间已被预约，请选择其他时间");
                }
            }
            Map<String, String> booking = new LinkedHashMap<>(req.params);
            booking.put("id", String.valueOf(store.nextId()));
            booking.put("roomId", String.valueOf(room.id));
            booking.put("renterId", String.valueOf(renter.id));
            store.reservations.add(booking);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("reserveId", booking.get("id"));
            return content;
        });

        // The "find me a room" prompt after a booking: offered to a renter who booked the room
        // and has not asked yet.
        server.get("room-find-web/customization/checkPromptAfterReservation", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Store.Room room = DetailRoutes.room(store, req);
            boolean booked = false;
            for (Map<String, String> booking : store.reservations) {
                booked |= booking.get("renterId").equals(String.valueOf(renter.id))
                        && booking.get("roomId").equals(String.valueOf(room.id));
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("isShow", booked && !DetailRoutes.asked(store, renter.id));
            return content;
        });

        // The renter's viewings by time: queryType "1" those already past, else those to come.
        server.post("renter-operation/renterbehavior/look/querySchedules", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            boolean past = "1".equals(req.param("queryType"));
            int pageNum = Math.max(1, req.intParam("pageNum", 1));
            int pageSize = Math.max(1, req.intParam("pageSize", 10));
            List<Map<String, String>> mine = new ArrayList<>();
            List<Long> times = new ArrayList<>();
            for (Map<String, String> booking : store.reservations) {
                long time = lookTime(booking.get("lookTime"));
                if (booking.get("renterId").equals(String.valueOf(renter.id)) && (time < System.currentTimeMillis()) == past) {
                    int at = 0;
                    while (at < times.size() && times.get(at) <= time) {
                        at++;
                    }
                    times.add(at, time);
                    mine.add(at, booking);
                }
            }
            List<Object> infos = new ArrayList<>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
                Map<String, String> booking = mine.get(i);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("orderId", booking.get("id"));
                info.put("lookTimeInfo", booking.get("lookTime"));
                info.put("date", booking.get("lookTime").split(" ")[0]);
                info.put("statusDesc", past ? "已看房" : "待看房");
                info.put("room", roomInfo(store.room(Integer.parseInt(booking.get("roomId")))));
                if (booking.containsKey("loggedComment")) {
                    Map<String, Object> logged = new LinkedHashMap<>();
                    logged.put("scheduleId", booking.get("id"));
                    logged.put("userId", booking.get("renterId"));
                    logged.put("locationLat", booking.get("locationLat"));
                    logged.put("locationLng", booking.get("locationLng"));
                    logged.put("date", booking.get("loggedDate"));
                    logged.put("loggedComment", booking.get("loggedComment"));
                    info.put("loggedExperience", logged);
                }
                if (past) {
                    info.put("commentExperience", commentExperience(booking));
                }
                infos.add(info);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageSize", pageSize);
            page.put("total", mine.size());
            page.put("totalPage", (mine.size() + pageSize - 1) / pageSize);
            page.put("isEnd", pageNum * pageSize >= mine.size() ? 1 : 0);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("page", page);
            content.put("scheduleInfos", infos);
            return content;
        });

        // Check-in at the flat: the renter's own booking, with a comment; the place is kept.
        server.post("renter-operation/renterbehavior/look/sign", req -> {
            Map<String, String> booking = booking(store, req);
            booking.put("loggedComment", req.require("loggedComment"));
            booking.put("locationLat", req.param("locationLat"));
            booking.put("locationLng", req.param("locationLng"));
            booking.put("loggedDate", req.param("date"));
            return null;
        });

        // A rating of the viewing: the renter's own booking, once.
        server.post("renter-operation/evaluate/addScheduleEvaluate", req -> {
            Map<String, String> booking = booking(store, req);
            if (booking.containsKey("evaluation")) {
                throw new ApiError(ApiError.BAD_PARAM, "已评价");
            }
            String para = req.require("para");
            boolean rated = false;
            for (String[] item : RATED) {
                JsonElement one = JsonParser.parseString(para).getAsJsonObject().get(item[0]);
                rated |= one != null && one.getAsJsonObject().has("level") && one.getAsJsonObject().get("level").getAsInt() > 0;
            }
            if (!rated) {
                throw new ApiError(ApiError.BAD_PARAM, "请至少评一颗星");
            }
            booking.put("evaluation", para);
            return null;
        });
    }

    /** What a past viewing is rated on: key and title. */
    private static final String[][] RATED = {{"service", "服务态度"}, {"room", "房源真实度"}};

    /** The rating items of a past viewing, with the renter's stars and words once rated. */
    private static Map<String, Object> commentExperience(Map<String, String> booking) {
        JsonObject rated = booking.containsKey("evaluation") ? JsonParser.parseString(booking.get("evaluation")).getAsJsonObject() : new JsonObject();
        List<Object> items = new ArrayList<>();
        for (String[] item : RATED) {
            JsonObject one = rated.has(item[0]) ? rated.getAsJsonObject(item[0]) : new JsonObject();
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("commentKey", item[0]);
            comment.put("title", item[1]);
            comment.put("level", one.has("level") ? one.get("level").getAsString() : "0");
            comment.put("comment", one.has("remark") ? one.get("remark").getAsString() : null);
            comment.put("scheduleOrderId", booking.get("id"));
            items.add(comment);
        }
        Map<String, Object> experience = new LinkedHashMap<>();
        experience.put("commentName", "服务看房体验");
        experience.put("experienceInfo", items);
        return experience;
    }

    /** The room as the booking screen and the schedule list show it. */
    private static Map<String, Object> roomInfo(Store.Room room) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("roomId", String.valueOf(room.id));
            info.put("title", room.title);
            info.put("roomImage", room.photos.isEmpty() ? null : room.photos.get(0));
            info.put("roomDetailInfo", room.bedrooms + "室 | " + room.size + "㎡");
            info.put("roomBasicString", room.title + " " + room.bedrooms + "室");
            info.put("roomAddress", room.address);
        info.put("roomLat", String.valueOf(room.lat));
        info.put("roomLng", String.valueOf(room.lng));
            info.put("rentPrice", String.valueOf(room.price));
            info.put("unitPrice", "元/月");
            Map<String, Object> landlord = new LinkedHashMap<>();
            landlord.put("landlordId", String.valueOf(room.landlordId));
            info.put("landlordInfo", landlord);
        return info;
    }

    /** The logged-in renter's booking named by scheduleOrderId. */
    private static Map<String, String> booking(Store store, Req req) throws ApiError {
        Store.Renter renter = AccountRoutes.renter(store, req);
        String id = req.require("scheduleOrderId");
        for (Map<String, String> booking : store.reservations) {
            if (booking.get("id").equals(id) && booking.get("renterId").equals(String.valueOf(renter.id))) {
                return booking;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "看房行程不存在");
    }

    static long lookTime(String lookTime) throws ApiError {
        try {
            return new SimpleDateFormat("yyyy-M-d H:mm", Locale.CHINA).parse(lookTime).getTime();
        } catch (ParseException e) {
            throw new ApiError(ApiError.BAD_PARAM, "看房时间格式不正确");
        }
    }
}
