// Stand-in for the EaseMob SDK's internal EMAMessage: who sent a message to whom, in which conversation,
// with what content and when.
package com.hyphenate.chat.adapter.message;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Offers only createSendMessage, where the EaseMob SDK can also create received messages; ids here
 * count up from the clock's milliseconds at class load.
 */
public class EMAMessage {

    private static final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

    private final String msgId;
    private final String from;
    private final String to;
    private final EMAMessageBody body;
    private final int chatType;
    private final long msgTime;
    private String conversationId;

    private EMAMessage(String from, String to, EMAMessageBody body, int chatType) {
        this.msgId = String.valueOf(nextId.incrementAndGet());
        this.from = from;
        this.to = to;
        this.body = body;
        this.chatType = chatType;
        this.msgTime = System.currentTimeMillis();
        this.conversationId = to;
    }

    public static EMAMessage createSendMessage(String from, String to, EMAMessageBody body, int chatType) {
        return new EMAMessage(from, to, body, chatType);
    }

    public String msgId() {
        return msgId;
    }

    public String from() {
        return from;
    }

    public String to() {
        return to;
    }

    public EMAMessageBody body() {
        return body;
    }

    public int chatType() {
        return chatType;
    }

    public long timeStamp() {
        return msgTime;
    }

    public String conversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
