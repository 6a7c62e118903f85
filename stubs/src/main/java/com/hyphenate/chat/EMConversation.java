// Stand-in for the EaseMob SDK's EMConversation: one chat's messages on this device, oldest first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat
    }

    private final String conversationId;
    private final EMConversationType type;
    /**
     * Messages live only in this list and are lost when the process ends, unlike the SDK, which
     * keeps them in a local database.
     */
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    synchronized void insertMessage(EMMessage message) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(message.getMsgId())) {
                return;
            }
        }
        messages.add(message);
    }

    /** Up to pageSize messages just before startMsgId (the newest ones when it is empty or unknown). */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return page(messages, startMsgId, pageSize);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : messages) {
            if (m.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) {
            m.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(msgId)) {
                m.setUnread(false);
            }
        }
    }

    static List<EMMessage> page(List<EMMessage> all, String startMsgId, int pageSize) {
        int end = all.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            for (int k = 0; k < all.size(); k++) {
                if (all.get(k).getMsgId().equals(startMsgId)) {
                    end = k;
                    break;
                }
            }
        }
        int start = Math.max(0, end - Math.max(0, pageSize));
        return new ArrayList<>(all.subList(start, end));
    }
}
