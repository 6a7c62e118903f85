// Stand-in for the app's server: repairs after move-in (list, the form of a new one, adding, detail
// and the detail's buttons), answered in the head/body envelope the app's RespBase parses.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepairRoutes implements RouteFile {

    /** Repair kinds: id and name. */
    private static final String[][] TYPES = {{"1", "水电"}, {"2", "家电"}, {"3", "家具"}, {"4", "门窗"}, {"5", "其他"}};
    private static final String[] STATES = {"new", "doing", "done"};
    private static final String[] STATE_DESCS = {"待受理", "维修中", "已完成"};

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        server.post("renter-operation/repair/list", req -> body(() -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, String> repair : store.repairs) {
                if (String.valueOf(renter.id).equals(repair.get("renterId"))) {
                    list.add(0, summary(store, repair));
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("queryInfoList", list);
            return content;
        }));

        // One group of fields; the rooms offered are the renter's leases being lived in.
        server.post("renter-operation/repair/addPage", req -> body(() -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Store.Lease lease : livingLeases(store, renter)) {
                Store.Room room = store.room(lease.roomId);
                Store.Landlord landlord = room == null ? null : store.landlord(room.landlordId);
                Map<String, Object> option = option(lease.orderId, room == null ? lease.orderId : room.title);
                option.put("roomId", String.valueOf(lease.roomId));
                option.put("orderType", lease.orderType);
                option.put("landlordId", room == null ? null : String.valueOf(room.landlordId));
                option.put("linkman", landlord == null ? null : landlord.name);
                option.put("linkphone", landlord == null ? null : landlord.phone);
                rooms.add(option);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            List<Map<String, Object>> groups = new ArrayList<>();
            if (!rooms.isEmpty()) {
                List<Map<String, Object>> types = new ArrayList<>();
                for (String[] type : TYPES) {
                    types.add(option(type[0], type[1]));
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("groupId", "1");
                group.put("groupName", "报修信息");
                group.put("groupHint", "房东受理后会尽快安排维修");
                group.put("formItems", Arrays.asList(
                        item("orderId", "报修房间", "select", "请选择房间", false, null, null, rooms),
                        item("typeId", "维修类型", "select", "请选择维修类型", false, null, null, types),
                        item("title", "问题标题", "input", "请输入问题标题", false, ".{2,20}", "标题为2-20个字", null),
                        item("desc", "问题描述", "input", "请描述需要维修的问题", true, null, null, null)));
                groups.add(group);
            }
            content.put("repairInitInfoList", groups);
            content.put("repairInitShowMsg", rooms.isEmpty() ? "您暂无在住的租约，无法报修" : "");
            return content;
        }));

        // para.infoList: the form's groups with each item's chosen or typed value.
        server.post("renter-operation/repair/add", req -> body(() -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Map<String, String> values = new LinkedHashMap<>();
            JsonElement infoList = para(req).get("infoList");
            if (infoList != null && infoList.isJsonArray()) {
                for (JsonElement group : infoList.getAsJsonArray()) {
                    JsonElement items = group.getAsJsonObject().get("formItems");
                    for (JsonElement item : items == null ? new com.google.gson.JsonArray() : items.getAsJsonArray()) {
                        JsonObject field = item.getAsJsonObject();
                        JsonElement value = field.get("value");
                        JsonElement text = value == null || !value.isJsonObject() ? null
                                : value.getAsJsonObject().get(field.has("options") && field.get("options").isJsonArray()
                                && field.get("options").getAsJsonArray().size() > 0 ? "key" : "value");
                        values.put(field.get("key").getAsString(), text == null || text.isJsonNull() ? "" : text.getAsString().trim());
                    }
                }
            }
            Store.Lease lease = null;
            for (Store.Lease candidate : livingLeases(store, renter)) {
                if (candidate.orderId.equals(values.get("orderId"))) {
                    lease = candidate;
                }
            }
            if (lease == null) {
                throw new ApiError(ApiError.BAD_PARAM, "请选择报修房间");
            }
            String typeName = null;
            for (String[] type : TYPES) {
                if (type[0].equals(values.get("typeId"))) {
                    typeName = type[1];
                }
            }
            if (typeName == null) {
                throw new ApiError(ApiError.BAD_PARAM, "请选择维修类型");
            }
            String title = values.getOrDefault("title", "");
            if (!title.matches(".{2,20}")) {
                throw new ApiError(ApiError.BAD_PARAM, "标题为2-20个字");
            }
            Map<String, String> repair = new LinkedHashMap<>();
            repair.put("id", String.valueOf(store.nextId()));
            repair.put("renterId", String.valueOf(renter.id));
            repair.put("orderId", lease.orderId);
            repair.put("roomId", String.valueOf(lease.roomId));
            repair.put("typeId", values.get("typeId"));
            repair.put("typeName", typeName);
            repair.put("title", title);
            repair.put("desc", values.getOrDefault("desc", ""));
            repair.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            repair.put("state", "new");
            store.repairs.add(repair);
            return null;
        }));

        server.post("renter-operation/repair/detail", req -> body(() -> {
            Map<String, String> repair = own(store, req, req.require("aftermarketId"));
            Map<String, Object> detail = summary(store, repair);
            Store.Room room = store.room(Integer.parseInt(repair.get("roomId")));
            detail.put("aftermarketDtlList", Arrays.asList(
                    group("报修信息", Arrays.asList(
                            pair("报修房间", room == null ? "" : room.title),
                            pair("维修类型", repair.get("typeName")),
                            pair("问题标题", repair.get("title")),
                            pair("报修时间", repair.get("addTime")))),
                    group("问题描述", Arrays.asList(pair(null, repair.get("desc"))))));
            List<Map<String, Object>> schedule = new ArrayList<>();
            int state = state(repair);
            for (int i = 0; i < STATES.length; i++) {
                Map<String, Object> node = new LinkedHashMap<>();
                node.put("currenSchedule", i == state);
                node.put("scheduleTitle", STATE_DESCS[i]);
                schedule.add(node);
            }
            detail.put("aftermarketDtlScheduleList", schedule);
            List<Map<String, Object>> messages = new ArrayList<>();
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("title", "提交报修");
            message.put("time", repair.get("addTime"));
            message.put("content", repair.get("title"));
            messages.add(message);
            if (repair.get("closeTime") != null) {
                message = new LinkedHashMap<>();
                message.put("title", repair.get("closeDesc"));
                message.put("time", repair.get("closeTime"));
                message.put("content", "");
                messages.add(message);
            }
            Map<String, Object> messageGroup = new LinkedHashMap<>();
            messageGroup.put("groupName", "处理记录");
            messageGroup.put("items", messages);
            detail.put("aftermarketDtlMessageList", Arrays.asList(messageGroup));
            return detail;
        }));

        // The detail's buttons: cancel a repair not yet taken, confirm one being done as finished.
        server.post("renter-operation/repair/operation", req -> body(() -> {
            JsonObject para = para(req);
            JsonElement id = para.get("aftermarketId");
            JsonElement operation = para.get("operation");
            Map<String, String> repair = own(store, req, id == null || id.isJsonNull() ? "" : id.getAsString());
            String op = operation == null || operation.isJsonNull() ? "" : operation.getAsString();
            if ("cancel".equals(op) && "new".equals(repair.get("state"))) {
                repair.put("closeDesc", "已取消");
            } else if ("finish".equals(op) && "doing".equals(repair.get("state"))) {
                repair.put("closeDesc", "已完成");
            } else {
                throw new ApiError(ApiError.BAD_PARAM, "当前状态不能进行该操作");
            }
            repair.put("state", "done");
            repair.put("closeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            return null;
        }));
    }

    private interface Content {
        Object get() throws Exception;
    }

    /** {"head":{"code","msg"},"body":{"content"}}; a failure carries its code and message in the head. */
    private static Raw body(Content content) throws Exception {
        JsonObject head = new JsonObject();
        JsonObject json = new JsonObject();
        try {
            JsonObject body = new JsonObject();
            body.add("content", Envelope.GSON.toJsonTree(content.get()));
            head.addProperty("code", Envelope.OK);
            head.addProperty("msg", "success");
            json.add("body", body);
        } catch (ApiError e) {
            head.addProperty("code", e.code);
            head.addProperty("msg", e.getMessage());
        }
        json.add("head", head);
        return Raw.text("application/json", Envelope.GSON.toJson(json));
    }

    private static JsonObject para(Req req) {
        String para = req.param("para");
        JsonElement json = para == null ? null : JsonParser.parseString(para);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static List<Store.Lease> livingLeases(Store store, Store.Renter renter) {
        List<Store.Lease> leases = new ArrayList<>();
        for (Store.Lease lease : store.leases) {
            if (lease.renterId == renter.id && "2".equals(lease.orderStatus)) {
                leases.add(lease);
            }
        }
        return leases;
    }

    private static Map<String, String> own(Store store, Req req, String id) throws ApiError {
        Store.Renter renter = AccountRoutes.renter(store, req);
        for (Map<String, String> repair : store.repairs) {
            if (repair.get("id").equals(id) && String.valueOf(renter.id).equals(repair.get("renterId"))) {
                return repair;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "报修不存在");
    }

    private static int state(Map<String, String> repair) {
        return Arrays.asList(STATES).indexOf(repair.get("state"));
    }

    /** The fields of a list row, with the buttons of the repair's state. */
    private static Map<String, Object> summary(Store store, Map<String, String> repair) {
        Store.Room room = store.room(Integer.parseInt(repair.get("roomId")));
        Store.Landlord landlord = room == null ? null : store.landlord(room.landlordId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("aftermarketId", repair.get("id"));
        item.put("aftermarketState", state(repair) + 1);
        item.put("aftermarketStateDesc", repair.get("closeDesc") != null ? repair.get("closeDesc") : STATE_DESCS[state(repair)]);
        item.put("aftermarketTypeId", repair.get("typeId"));
        item.put("aftermarketTypeName", repair.get("typeName"));
        item.put("aftermarketTitle", repair.get("title"));
        item.put("aftermarketDesc", repair.get("desc"));
        item.put("addTime", repair.get("addTime"));
        item.put("landlordName", landlord == null ? null : landlord.name);
        item.put("landlordPhoneNum", landlord == null ? null : landlord.phone);
        item.put("sectionName", room == null ? "" : room.title);
        List<Map<String, Object>> buttons = new ArrayList<>();
        if (!"done".equals(repair.get("state"))) {
            buttons.add(button(0, "联系房东", null, null, null, null));
        }
        if ("new".equals(repair.get("state"))) {
            buttons.add(button(1, "取消报修", "取消报修", "确定取消这次报修吗？", repair.get("id"), "cancel"));
        } else if ("doing".equals(repair.get("state"))) {
            buttons.add(button(1, "确认完成", "确认完成", "确认房东已修好了吗？", repair.get("id"), "finish"));
        }
        item.put("tipBox", buttons);
        return item;
    }

    private static Map<String, Object> button(int type, String title, String alertName, String alertContent,
                                              String id, String operation) {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("tipBoxType", type);
        button.put("buttonTitle", title);
        button.put("alertName", alertName);
        button.put("alertContent", alertContent);
        if (operation != null) {
            Map<String, Object> paramMap = new LinkedHashMap<>();
            paramMap.put("aftermarketId", id);
            paramMap.put("operation", operation);
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("paramMap", paramMap);
            action.put("reloadList", true);
            button.put("action", action);
        }
        return button;
    }

    private static Map<String, Object> option(String key, String value) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("key", key);
        option.put("value", value);
        option.put("enabled", true);
        return option;
    }

    private static Map<String, Object> item(String key, String label, String type, String hints, boolean empty,
                                            String regExp, String ruleHints, List<Map<String, Object>> options) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("key", key);
        item.put("label", label);
        item.put("type", type);
        item.put("hints", hints);
        item.put("empty", empty);
        item.put("enabled", true);
        item.put("regExp", regExp);
        item.put("ruleHints", ruleHints);
        item.put("options", options == null ? new ArrayList<>() : options);
        return item;
    }

    private static Map<String, Object> group(String name, List<Map<String, Object>> items) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("groupName", name);
        group.put("items", items);
        return group;
    }

    private static Map<String, Object> pair(String name, String value) {
        Map<String, Object> pair = new LinkedHashMap<>();
        pair.put("itemName", name);
        pair.put("itemValue", value);
        return pair;
    }
}
