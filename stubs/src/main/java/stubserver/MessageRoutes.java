// Stand-in for the app's server: the message centre (notices by group, a group's pages, read,
// delete).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageRoutes implements RouteFile {

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // Each group with its unread count and its newest notice.
        server.get("renter-operation/rentercenter/messages/groups", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, String> group : store.messageGroups.entrySet()) {
                List<Store.Message> messages = messages(store, renter, group.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("groupType", group.getKey());
                item.put("groupName", group.getValue());
                item.put("icon", store.image("msg-group-" + group.getKey()));
                item.put("unread", messages.stream().filter(m -> !m.read).count());
                if (!messages.isEmpty()) {
                    Store.Message newest = messages.get(0);
                    item.put("title", newest.title);
                    item.put("content", newest.content);
                    item.put("sendTime", newest.sendTime);
                }
                list.add(item);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("list", list);
            return content;
        });

        // Whether the renter has unread notices (the badge on the "me" tab); a guest has none.
        server.get("renter-operation/rentercenter/messages/whetherUnreadMessage", req -> {
            Store.Renter renter = AccountRoutes.renterOrGuest(store, req);
            int total = 0;
            int unread = 0;
            for (Store.Message message : store.messages) {
                if (renter != null && message.renterId == renter.id) {
                    total++;
                    unread += message.read ? 0 : 1;
                }
            }
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("totalNum", total);
            state.put("unreadNum", unread);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("messageState", state);
            return content;
        });

        // One page of a group, newest first; opened with its unread count, the group is read.
        server.get("renter-operation/rentercenter/messages/group/one", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            int groupType = req.intParam("groupType", 0);
            Map<String, Object> page = page(store, renter, groupType, req);
            if (req.intParam("unread", 0) != 0) {
                messages(store, renter, groupType).forEach(m -> m.read = true);
            }
            return page;
        });

        server.post("renter-operation/rentercenter/messages/readAllMsg", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            messages(store, renter, req.intParam("groupType", 0)).forEach(m -> m.read = true);
            return null;
        });

        // Deletes the renter's notice and answers with the page the app is on.
        server.post("renter-operation/rentercenter/messages/removeone", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            int id = req.intParam("id", 0);
            if (!store.messages.removeIf(m -> m.renterId == renter.id && m.recordId == id)) {
                throw new ApiError(ApiError.NOT_FOUND, "消息不存在");
            }
            return page(store, renter, req.intParam("groupType", 0), req);
        });
    }

    /** The renter's notices of a group, newest first. */
    private static List<Store.Message> messages(Store store, Store.Renter renter, int groupType) {
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message message : store.messages) {
            if (message.renterId == renter.id && message.groupType == groupType) {
                list.add(0, message);
            }
        }
        return list;
    }

    private static Map<String, Object> page(Store store, Store.Renter renter, int groupType, Req req) throws ApiError {
        List<Store.Message> all = messages(store, renter, groupType);
        int pageNo = req.intParam("currentPage", 1);
        int size = req.intParam("showCount", 10);
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Store.Message message : Store.page(all, pageNo, size)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", message.recordId);
            item.put("recordId", message.recordId);
            item.put("title", message.title);
            item.put("content", message.content);
            item.put("sendTime", message.sendTime);
            item.put("skip", message.jumpValue == null || message.jumpValue.isEmpty() ? null : message.jumpValue);
            item.put("isRead", message.read);
            messages.add(item);
        }
        int totalPage = size <= 0 ? 0 : (all.size() + size - 1) / size;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", pageNo);
        page.put("pageSize", size);
        page.put("total", all.size());
        page.put("totalPage", totalPage);
        page.put("isEnd", pageNo >= totalPage ? 1 : 0);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("page", page);
        content.put("messages", messages);
        return content;
    }
}
