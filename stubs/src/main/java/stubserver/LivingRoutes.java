// Stand-in for the app's server: living in the flat (the smart door locks and electricity meters of
// the renter's let rooms).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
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
