// Stand-in for the app's server: IM with landlords (token, conversations, history, friend info,
// common phrases, delete, block) and the way on to the chat socket (ImSocket).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ImRoutes implements RouteFile {

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        try {
            store.imSocket = new ImSocket(store);
            store.imSocket.startAndWait();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }

        // The app's socket address follows the HTTP host; the socket itself listens on its own port.
        server.get("qmt-pyramid/websocket", req -> Raw.redirect(store.imSocket.url()));

        // A new IM token for the signed-in renter; the socket login takes it.
        server.get("renter-operation/im/getImToken", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            String token = UUID.randomUUID().toString();
            store.imTokens.put(token, renter.id);
            return token;
        });

        // The renter's conversations, newest message first, with the unread count of each.
        server.get("renter-operation/im/findDialogueList", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            int pageNum = req.intParam("pageNum", 1);
            int pageSize = req.intParam("pageSize", 20);
            List<Map<String, Object>> list = new ArrayList<>();
            List<Store.ImMessage> newest = new ArrayList<>();
            for (Store.ImDialogue dialogue : store.imDialogues) {
                List<Store.ImMessage> messages = visible(store, dialogue, Integer.MAX_VALUE);
                if (dialogue.renterId == renter.id && !messages.isEmpty()) {
                    newest.add(messages.get(0));
                }
            }
            newest.sort((a, b) -> b.id - a.id);
            for (Store.ImMessage last : newest.subList(Math.min(newest.size(), (pageNum - 1) * pageSize), Math.min(newest.size(), pageNum * pageSize))) {
                Store.ImDialogue dialogue = store.imDialogue(last.renterId, last.friendUserId, last.friendType);
                Map<String, Object> item = friend(store, dialogue.friendUserId);
                item.put("lastMessageOjb", content(last));
                item.put("lastMessageTimeStr", last.sendTime);
                item.put("noToAckNum", visible(store, dialogue, Integer.MAX_VALUE).stream().filter(m -> !m.fromRenter && m.toAck == 0).count());
                item.put("block", dialogue.blocked ? "1" : "0");
                list.add(item);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("dataList", list);
            return content;
        });

        // One page (20) of a conversation, newest first, older than maxMessageId when given.
        server.get("renter-operation/im/findMesssageList", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Store.ImDialogue dialogue = dialogue(store, renter, req);
            List<Map<String, Object>> list = new ArrayList<>();
            if (dialogue != null) {
                for (Store.ImMessage message : visible(store, dialogue, req.intParam("maxMessageId", Integer.MAX_VALUE))) {
                    if (list.size() == 20) {
                        break;
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("messageId", String.valueOf(message.id));
                    item.put("fromUserId", message.fromRenter ? message.renterId : message.friendUserId);
                    item.put("fromType", message.fromRenter ? 0 : message.friendType);
                    item.put("message", content(message));
                    item.put("sendTimeStr", message.sendTime);
                    item.put("toAck", message.toAck);
                    list.add(item);
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("dataList", list);
            return content;
        });

        server.get("renter-operation/im/findFriendInfo", req -> {
            AccountRoutes.renter(store, req);
            return friend(store, landlord(store, req).id);
        });

        server.get("renter-operation/im/getImFq", req -> {
            AccountRoutes.renter(store, req);
            return store.imPhrases;
        });

        // Hides the conversation and its messages so far; a newer message brings it back.
        server.post("renter-operation/im/deleteDialogue", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            Store.ImDialogue dialogue = dialogue(store, renter, req);
            if (dialogue == null) {
                throw new ApiError(ApiError.NOT_FOUND, "没有这个会话");
            }
            for (Store.ImMessage message : store.imMessages) {
                if (message.renterId == renter.id && message.friendUserId == dialogue.friendUserId) {
                    dialogue.deletedUpTo = Math.max(dialogue.deletedUpTo, message.id);
                }
            }
            return null;
        });

        server.post("renter-operation/im/blockFriend", req -> block(store, req, true));
        server.post("renter-operation/im/unBlockFriend", req -> block(store, req, false));
    }

    private static Object block(Store store, Req req, boolean blocked) throws ApiError {
        Store.Renter renter = AccountRoutes.renter(store, req);
        Store.Landlord landlord = landlord(store, req);
        Store.ImDialogue dialogue = store.imDialogue(renter.id, landlord.id, Store.IM_LANDLORD);
        if (dialogue == null) {
            dialogue = newDialogue(store, renter.id, landlord.id, Store.IM_LANDLORD);
        }
        dialogue.blocked = blocked;
        return null;
    }

    private static Store.Landlord landlord(Store store, Req req) throws ApiError {
        Store.Landlord landlord = req.intParam("friendUserType", 0) == Store.IM_LANDLORD
                ? store.landlord(req.intParam("friendUserId", 0)) : null;
        if (landlord == null) {
            throw new ApiError(ApiError.NOT_FOUND, "没有这个联系人");
        }
        return landlord;
    }

    private static Store.ImDialogue dialogue(Store store, Store.Renter renter, Req req) throws ApiError {
        return store.imDialogue(renter.id, landlord(store, req).id, Store.IM_LANDLORD);
    }

    private static Store.ImDialogue newDialogue(Store store, int renterId, int friendUserId, int friendType) {
        Store.ImDialogue dialogue = new Store.ImDialogue();
        dialogue.renterId = renterId;
        dialogue.friendUserId = friendUserId;
        dialogue.friendType = friendType;
        store.imDialogues.add(dialogue);
        return dialogue;
    }

    /** The dialogue's messages after its deletion mark and below maxId, newest first. */
    private static List<Store.ImMessage> visible(Store store, Store.ImDialogue dialogue, int maxId) {
        List<Store.ImMessage> list = new ArrayList<>();
        for (Store.ImMessage message : store.imMessages) {
            if (message.renterId == dialogue.renterId && message.friendUserId == dialogue.friendUserId
                    && message.friendType == dialogue.friendType && message.id > dialogue.deletedUpTo && message.id < maxId) {
                list.add(0, message);
            }
        }
        return list;
    }

    private static Map<String, Object> friend(Store store, int landlordId) {
        Store.Landlord landlord = store.landlord(landlordId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("friendUserId", landlord.id);
        item.put("friendType", Store.IM_LANDLORD);
        item.put("friendName", landlord.name);
        item.put("friendUserPhotoUrl", landlord.avatar);
        item.put("brandName", null);
        item.put("brandLogoUrl", null);
        return item;
    }

    /** The message as the app's MessageContent. */
    static Map<String, Object> content(Store.ImMessage message) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("contentType", message.contentType);
        content.put("text", message.text);
        content.put("picUrl", message.picUrl);
        content.put("roomCard", message.roomCard);
        return content;
    }

    /**
     * Stores a message of a conversation (opened on the first one); null while the renter blocks
     * the friend.
     */
    static Store.ImMessage add(Store store, int renterId, int friendUserId, int friendType, boolean fromRenter, JsonObject content) {
        Store.ImDialogue dialogue = store.imDialogue(renterId, friendUserId, friendType);
        if (dialogue == null) {
            dialogue = newDialogue(store, renterId, friendUserId, friendType);
        }
        if (dialogue.blocked) {
            return null;
        }
        Store.ImMessage message = new Store.ImMessage();
        message.id = store.nextId();
        message.renterId = renterId;
        message.friendUserId = friendUserId;
        message.friendType = friendType;
        message.fromRenter = fromRenter;
        message.contentType = content.get("contentType").getAsInt();
        message.text = string(content, "text");
        message.picUrl = string(content, "picUrl");
        if (content.has("roomCard") && content.get("roomCard").isJsonObject()) {
            message.roomCard = Envelope.GSON.fromJson(content.get("roomCard"), Map.class);
        }
        message.sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        store.imMessages.add(message);
        return message;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
