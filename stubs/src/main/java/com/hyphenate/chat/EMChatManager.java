// Stand-in for the EaseMob SDK's EMChatManager: no chat server is reached, so conversations (this device) and
// the history the server would keep live in memory. A message sent while logged in arrives; receive() is what
// the server does when someone writes to this user (tests call it).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    public static final int ERROR_USER_NOT_LOGIN = 201;

    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<EMMessage>> serverHistory = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation of that id; when there is none it is made if createIfNotExists, else null. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** Conversations are kept in memory, so there is nothing more to load. */
    public void loadAllConversations() {
    }

    /** Whether a conversation of that id was there to delete; deleteMessages also drops the server history. */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation removed = conversations.remove(id);
        // The SDK's flag clears only the messages stored on the device; here it also drops the
        // history that asyncFetchHistoryMessage pages through.
        if (deleteMessages) {
            serverHistory.remove(id);
        }
        return removed != null;
    }

    /** Sends when logged in (the message arrives: SUCCESS); otherwise it fails with ERROR_USER_NOT_LOGIN. */
    public void sendMessage(EMMessage message) {
        // The SDK sends on its own thread and calls back later; here the status and callback are
        // set before sendMessage returns.
        EMCallBack callback = message.getMessageStatusCallback();
        if (client.getCurrentUser() == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(ERROR_USER_NOT_LOGIN, "User is not logged in");
            }
            return;
        }
        synchronized (this) {
            getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true)
                    .insertMessage(message);
            keep(message);
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Test hook: the server hands this user a message; it is stored unread and the listeners are told. */
    public void receive(EMMessage message) {
        message.setDirection(EMMessage.Direct.RECEIVE);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(true);
        synchronized (this) {
            getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true)
                    .insertMessage(message);
            keep(message);
        }
        List<EMMessage> batch = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            if (message.getBody() instanceof EMCmdMessageBody) {
                listener.onCmdMessageReceived(batch);
            } else {
                listener.onMessageReceived(batch);
            }
        }
    }

    /** Tells the sender's side that this user read the message. */
    public void ackMessageRead(String to, String messageId) {
        // The SDK sends the read ack to the user named by to; here to is ignored, and any kept
        // message with this id is marked acked.
        synchronized (this) {
            for (List<EMMessage> history : serverHistory.values()) {
                for (EMMessage m : history) {
                    if (m.getMsgId().equals(messageId)) {
                        m.setAcked(true);
                    }
                }
            }
        }
    }

    /** A page of the server's history of the conversation, before startMsgId (newest page when empty). */
    public void asyncFetchHistoryMessage(String conversationId, EMConversation.EMConversationType type, int pageSize,
            String startMsgId, EMValueCallBack<EMCursorResult<EMMessage>> callback) {
        // Like sendMessage, this calls back on the caller's thread before returning, where the SDK
        // fetches in the background.
        if (client.getCurrentUser() == null) {
            callback.onError(ERROR_USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        List<EMMessage> page;
        synchronized (this) {
            List<EMMessage> history = serverHistory.get(conversationId);
            page = EMConversation.page(history == null ? new ArrayList<EMMessage>() : history, startMsgId, pageSize);
        }
        callback.onSuccess(new EMCursorResult<>(page, page.isEmpty() ? "" : page.get(0).getMsgId()));
    }

    private void keep(EMMessage message) {
        List<EMMessage> history = serverHistory.get(message.conversationId());
        if (history == null) {
            history = new ArrayList<>();
            serverHistory.put(message.conversationId(), history);
        }
        if (!history.contains(message)) {
            history.add(message);
        }
    }
}
