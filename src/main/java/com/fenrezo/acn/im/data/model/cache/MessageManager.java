/*
 * Singleton store of conversations keyed by the other user's id. Both methods are synchronized on
 * the instance, so adds and ack updates from different threads do not interleave.
 */
package com.fenrezo.acn.im.data.model.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The in-memory conversations of the older IM service, by the other user's id: sent and received
 * messages are added to their conversation, and an ack marks the sent message delivered.
 */
public class MessageManager {

    private static final MessageManager INSTANCE = new MessageManager();

    /**
     * The LinkedHashMap keeps conversations in the order each contact was first added; later adds
     * for the same id do not move it.
     */
    private final Map<String, ContactMessage> contacts = new LinkedHashMap<>();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addContactMessages(ContactMessage contactMessage) {
        if (contactMessage == null || contactMessage.contactUser == null) {
            return;
        }
        String id = contactMessage.contactUser.id;
        ContactMessage known = contacts.get(id);
        if (known == null) {
            known = new ContactMessage();
            known.messageList = new ArrayList<>();
            contacts.put(id, known);
        }
        // A repeated contact replaces the stored ContactUser and appends its messages. Nothing is
        // de-duplicated, so adding the same list twice stores each message twice.
        known.contactUser = contactMessage.contactUser;
        if (contactMessage.messageList != null) {
            known.messageList.addAll(contactMessage.messageList);
        }
    }

    public synchronized void updateMessageAckStatus(String contactUserId, String msgId) {
        ContactMessage known = contacts.get(contactUserId);
        if (known == null || msgId == null) {
            return;
        }
        for (MessageInfo info : known.messageList) {
            // When a message has no msgId of its own, its content's msgId is used. Every message
            // whose id matches is marked, not just the first.
            String id = info.getMsgId() != null ? info.getMsgId() : info.getContent() != null ? info.getContent().getMsgId() : null;
            if (msgId.equals(id)) {
                info.setToAck(1);
            }
        }
    }
}
