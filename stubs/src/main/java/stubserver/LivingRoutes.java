// Stand-in for the app's server: living in the flat (the smart door locks and electricity meters of
// the renter's let rooms).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LivingRoutes implements RouteFile {

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // The renter's let rooms that hold a lock or a meter, each with a tab per kind of device.
        server.get("renter-sale/smrt/app/v1/queryHwRooms", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Store.Lease lease : store.leases) {
                if (lease.renterId != renter.id) {
                    continue;
                }
                List<Map<String, String>> labels = new ArrayList<>();
                if (!locks(store, lease.roomId).isEmpty()) {
                    labels.add(label("智能门锁", "0"));
                }
                if (!meters(store, lease.roomId).isEmpty()) {
                    labels.add(label("智能电表", "1"));
                }
                if (labels.isEmpty()) {
                    continue;
                }
                Store.Room room = store.room(lease.roomId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("orderId", lease.orderId);
                item.put("roomId", String.valueOf(lease.roomId));
                item.put("address", room == null ? "" : room.address + " " + room.title);
                item.put("labelList", labels);
                rooms.add(item);
            }
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("rooms", rooms);
            resp.put("showPage", rooms.isEmpty() ? "1" : "3");
            resp.put("showPageText", rooms.isEmpty() ? "您的租约暂无智能设备" : "");
            resp.put("chooseIdx", "0");
            return resp;
        });

        server.get("renter-sale/smrt/app/v1/roomLockInfo", req -> {
            int roomId = letRoom(store, req);
            List<Map<String, Object>> locks = new ArrayList<>();
            for (Store.SmartLock lock : locks(store, roomId)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", lock.name);
                item.put("lockKeyId", lock.lockKeyId);
                item.put("passId", lock.passId);
                item.put("status", lock.status);
                item.put("statusDesc", lock.status == 1 ? "在线" : "离线");
                item.put("power", lock.power);
                item.put("powerDesc", lock.power + "%");
                item.put("pwdStatus", lock.pwdStatus);
                item.put("pwdStatusDesc", "3".equals(lock.pwdStatus) ? "房租逾期，密码已冻结"
                        : lock.password == null ? "未设置密码" : "密码已设置");
                locks.add(item);
            }
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("locks", locks);
            return resp;
        });

        // The new password comes AES-encrypted with a key made from the renter's id; six digits.
        server.post("renter-sale/smrt/app/v1/updateLockPwd", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Store.SmartLock lock = null;
            for (Store.SmartLock candidate : store.smartLocks) {
                if (candidate.lockKeyId.equals(req.require("lockKeyId")) && renterLets(store, renter, candidate.roomId)) {
                    lock = candidate;
                }
            }
            if (lock == null || !lock.passId.equals(req.require("passId"))) {
                throw new ApiError(ApiError.NOT_FOUND, "门锁不存在");
            }
            if (lock.status != 1 || !"1".equals(lock.pwdStatus)) {
                throw new ApiError(ApiError.BAD_PARAM, "门锁当前不能设置密码");
            }
            String password = decrypt(String.valueOf(renter.id), req.require("password"));
            if (password == null || !password.matches("\\d{6}")) {
                throw new ApiError(ApiError.BAD_PARAM, "请输入6位数字密码");
            }
            lock.password = password;
            return null;
        });

        server.get("renter-sale/smrt/app/v1/queryElemInfo", req -> {
            int roomId = letRoom(store, req);
            List<Map<String, Object>> elems = new ArrayList<>();
            for (Store.Meter meter : meters(store, roomId)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("hwKeyId", meter.hwKeyId);
                item.put("startDate", meter.startDate);
                item.put("endDate", meter.endDate);
                item.put("electricPrice", meter.electricPrice);
                item.put("onlineStatus", meter.onlineStatus);
                item.put("onlineStatusDesc", meter.onlineStatus == 1 ? "电表在线" : "电表离线");
                item.put("elemStatus", meter.elemBalance >= 0 ? 1 : 2);
                item.put("elemStatusDesc", meter.elemBalance >= 0 ? "剩余电量" : "欠费金额");
                item.put("elemBalance", meter.elemBalance);
                item.put("elemBalanceDesc", meter.elemBalance + "度");
                item.put("payMode", 1);
                item.put("updateTimeDesc", "更新于 " + meter.updateTime);
                item.put("showMsg", meter.onlineStatus == 1 ? "" : "电表离线，请联系房东");
                elems.add(item);
            }
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("elems", elems);
            return resp;
        });

        server.post("renter-operation/app/roomEvaluate/findRoomBaseInfo", req -> {
            Store.Lease lease = lease(store, req);
            Store.Room room = store.room(lease.roomId);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("title", room.title);
            info.put("subTitle", room.address);
            info.put("roomId", String.valueOf(room.id));
            info.put("landlordId", String.valueOf(room.landlordId));
            info.put("roomPicUrl", room.photos.isEmpty() ? null : room.photos.get(0));
            info.put("rentPrice", String.valueOf(room.price));
            return info;
        });

        // The first rating of a lease, or a further one after it; the tags offered per star grade.
        server.post("renter-operation/app/roomEvaluate/loadEvaluateTag", req -> {
            Store.Lease lease = lease(store, req);
            List<Map<String, Object>> history = evaluations(store, lease.orderId);
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("evaluateType", history.isEmpty() ? "1" : "2");
            resp.put("evaluateTypeDesc", history.isEmpty() ? "评价" : "追加评价");
            resp.put("evaluateHistory", history);
            resp.put("roomEvaluateTags", tagGroups("R", ROOM_TAGS));
            resp.put("serviceEvaluateTags", tagGroups("S", SERVICE_TAGS));
            resp.put("defaultContext", "此用户没有填写评价内容");
            return resp;
        });

        server.post("renter-operation/app/roomEvaluate/addRoomEvaluate", req -> {
            JsonObject param = JsonParser.parseString(req.require("param")).getAsJsonObject();
            JsonElement orderId = param.get("rentOrderId");
            Store.Lease lease = lease(store, AccountRoutes.renter(store, req),
                    orderId == null || orderId.isJsonNull() ? "" : orderId.getAsString());
            List<Map<String, String>> roomTags = new ArrayList<>();
            List<Map<String, String>> serviceTags = new ArrayList<>();
            String roomScore = score(param, "roomEvluationScore", "roomEvaluateTags", "R", ROOM_TAGS, roomTags);
            String serviceScore = param.has("serviceEvluationScore") && !param.get("serviceEvluationScore").isJsonNull()
                    ? score(param, "serviceEvluationScore", "serviceEvaluateTags", "S", SERVICE_TAGS, serviceTags) : null;
            boolean first = evaluations(store, lease.orderId).isEmpty();
            Map<String, Object> evaluation = new LinkedHashMap<>();
            evaluation.put("id", String.valueOf(store.nextId()));
            evaluation.put("rentOrderId", lease.orderId);
            evaluation.put("evaluateType", first ? "1" : "2");
            evaluation.put("evaluateTypeDesc", first ? "评价" : "追加评价");
            evaluation.put("evaluateDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            evaluation.put("roomEvaluationScore", roomScore);
            evaluation.put("evaluateGradeType", roomScore);
            evaluation.put("evaluateGradeTypeDesc", GRADES[Integer.parseInt(roomScore) - 1]);
            evaluation.put("roomEvaluateTags", roomTags);
            evaluation.put("serviceEvaluationScore", serviceScore);
            evaluation.put("serviceEvaluateTags", serviceTags);
            JsonElement context = param.get("context");
            evaluation.put("context", context == null || context.isJsonNull() ? "" : context.getAsString());
            evaluation.put("photoUrls", Envelope.GSON.fromJson(param.get("photoUrls"), List.class));
            store.roomEvaluations.add(evaluation);
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("orderId", lease.orderId);
            resp.put("evaluationSuccessDesc", "感谢您的评价，您的反馈会帮助房东做得更好");
            resp.put("prizeUrl", null);
            return resp;
        });

        server.post("renter-operation/app/roomEvaluate/queryRentOrderEvaluateInfo", req -> {
            Store.Lease lease = lease(store, req);
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("rentOrderId", lease.orderId);
            resp.put("evaluateResult", evaluations(store, lease.orderId));
            return resp;
        });

        // A meter's daily readings in one month (yyyy-MM).
        server.get("renter-sale/smrt/app/v1/fetchPowers", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            String hwKeyId = req.require("hwKeyId");
            String month = req.require("searchMon");
            if (!month.matches("\\d{4}-\\d{2}")) {
                throw new ApiError(ApiError.BAD_PARAM, "查询月份格式不正确");
            }
            Store.Meter meter = null;
            for (Store.Meter candidate : store.meters) {
                if (candidate.hwKeyId.equals(hwKeyId) && renterLets(store, renter, candidate.roomId)) {
                    meter = candidate;
                }
            }
            if (meter == null) {
                throw new ApiError(ApiError.NOT_FOUND, "电表不存在");
            }
            List<Map<String, String>> powers = new ArrayList<>();
            for (Store.MeterReading reading : store.meterReadings) {
                if (reading.hwKeyId.equals(hwKeyId) && reading.date.startsWith(month + "-")) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("date", reading.date);
                    item.put("consuAmt", String.valueOf(reading.consumed));
                    item.put("consuAmtDesc", reading.consumed + "度");
                    item.put("poolAmt", String.valueOf(reading.pool));
                    item.put("poolAmtDesc", reading.pool + "度");
                    double total = Math.round((reading.consumed + reading.pool) * 10) / 10.0;
                    item.put("totalAmt", String.valueOf(total));
                    item.put("totalAmtDesc", total + "度");
                    powers.add(item);
                }
            }
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("powers", powers);
            resp.put("showText", "数据更新于 " + meter.updateTime);
            return resp;
        });
    }

    /** The tags of each star grade ("1" to "5"), for the room and for the landlord's service. */
    private static final String[] GRADES = {"很差", "较差", "一般", "满意", "非常满意"};
    private static final String[][] ROOM_TAGS = {{"脏乱", "设施损坏"}, {"隔音差", "采光差"}, {"一般般", "设施老旧"},
            {"干净", "采光好"}, {"干净整洁", "家电齐全", "交通便利"}};
    private static final String[][] SERVICE_TAGS = {{"态度差", "不守约"}, {"回复慢", "维修慢"}, {"还行", "一般"},
            {"态度好", "响应及时"}, {"热情周到", "维修及时", "守时守约"}};

    private static List<Map<String, Object>> tagGroups(String evaluteClass, String[][] tags) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int g = 0; g < GRADES.length; g++) {
            List<Map<String, String>> items = new ArrayList<>();
            for (int t = 0; t < tags[g].length; t++) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("keyName", evaluteClass + (g + 1) + t);
                item.put("keyValue", tags[g][t]);
                item.put("evaluateGradeType", String.valueOf(g + 1));
                item.put("evaluteClass", evaluteClass);
                items.add(item);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("evaluateGradeType", String.valueOf(g + 1));
            group.put("evaluateGradeTypeDesc", GRADES[g]);
            group.put("evaluateTags", items);
            groups.add(group);
        }
        return groups;
    }

    /** The renter's own lease with that order id. */
    private static Store.Lease lease(Store store, Req req) throws ApiError {
        return lease(store, AccountRoutes.renter(store, req), req.require("rentOrderId"));
    }

    private static Store.Lease lease(Store store, Store.Renter renter, String orderId) throws ApiError {
        for (Store.Lease lease : store.leases) {
            if (lease.renterId == renter.id && lease.orderId.equals(orderId)) {
                return lease;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "租约不存在");
    }

    private static List<Map<String, Object>> evaluations(Store store, String orderId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> evaluation : store.roomEvaluations) {
            if (orderId.equals(evaluation.get("rentOrderId"))) {
                list.add(0, evaluation);
            }
        }
        return list;
    }

    /** A 1 to 5 star score, and the chosen tags, each of that score's grade. */
    private static String score(JsonObject param, String name, String tagsName, String evaluteClass, String[][] tags,
                                List<Map<String, String>> chosen) throws ApiError {
        JsonElement value = param.get(name);
        String score = value == null || value.isJsonNull() ? "" : value.getAsString();
        if (!score.matches("[1-5]")) {
            throw new ApiError(ApiError.BAD_PARAM, "请打分");
        }
        JsonElement tagList = param.get(tagsName);
        if (tagList != null && tagList.isJsonArray()) {
            for (JsonElement element : (JsonArray) tagList) {
                String keyName = element.getAsJsonObject().get("keyName").getAsString();
                int grade = Integer.parseInt(score);
                int index = -1;
                if (keyName.startsWith(evaluteClass + grade) && keyName.length() == evaluteClass.length() + 2) {
                    index = keyName.charAt(keyName.length() - 1) - '0';
                }
                if (index < 0 || index >= tags[grade - 1].length) {
                    throw new ApiError(ApiError.BAD_PARAM, "标签与评分不符");
                }
                Map<String, String> item = new LinkedHashMap<>();
                item.put("keyName", keyName);
                item.put("keyValue", tags[grade - 1][index]);
                item.put("evaluateGradeType", score);
                item.put("evaluteClass", evaluteClass);
                chosen.add(item);
            }
        }
        return score;
    }

    private static Map<String, String> label(String name, String type) {
        Map<String, String> label = new LinkedHashMap<>();
        label.put("tabName", name);
        label.put("tabType", type);
        return label;
    }

    private static List<Store.SmartLock> locks(Store store, int roomId) {
        List<Store.SmartLock> locks = new ArrayList<>();
        for (Store.SmartLock lock : store.smartLocks) {
            if (lock.roomId == roomId) {
                locks.add(lock);
            }
        }
        return locks;
    }

    private static List<Store.Meter> meters(Store store, int roomId) {
        List<Store.Meter> meters = new ArrayList<>();
        for (Store.Meter meter : store.meters) {
            if (meter.roomId == roomId) {
                meters.add(meter);
            }
        }
        return meters;
    }

    private static boolean renterLets(Store store, Store.Renter renter, int roomId) {
        for (Store.Lease lease : store.leases) {
            if (lease.renterId == renter.id && lease.roomId == roomId) {
                return true;
            }
        }
        return false;
    }

    /** The room asked for, which must be let to the logged-in renter. */
    private static int letRoom(Store store, Req req) throws ApiError {
        Store.Renter renter = AccountRoutes.renter(store, req);
        int roomId = req.intParam("roomId", 0);
        if (!renterLets(store, renter, roomId)) {
            throw new ApiError(ApiError.NOT_FOUND, "租约不存在");
        }
        return roomId;
    }

    /** AES/CBC with the first 16 hex digits of the MD5 of the renter id as key; null if it fails. */
    private static String decrypt(String renterId, String base64) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(renterId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(hex.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("0123456789ABCDEF".getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
