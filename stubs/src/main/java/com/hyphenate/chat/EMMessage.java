// Stand-in for the EaseMob SDK's EMMessage: a message with its direction, sending state and read state.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.adapter.message.EMAMessage;

public class EMMessage {

    public enum ChatType {
        Chat
    }

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    protected final EMAMessage emaObject;
    private Direct direct = Direct.SEND;
    private Status status = Status.CREATE;
    private EMCallBack messageStatusCallback;
    private boolean unread;
    private boolean acked;

    public EMMessage(EMAMessage message) {
        this.emaObject = message;
    }

    public String getMsgId() {
        return emaObject.msgId();
    }

    public String getFrom() {
        return emaObject.from();
    }

    public String getTo() {
        return emaObject.to();
    }

    public String conversationId() {
        return emaObject.conversationId();
    }

    public long getMsgTime() {
        return emaObject.timeStamp();
    }

    public EMMessageBody getBody() {
        return EMMessageBody.of(emaObject.body());
    }

    /**
     * Never answers VIDEO, LOCATION or FILE: any body that is not image, voice, command or custom
     * counts as TXT, unlike the SDK, which reports each body's own type.
     */
    public Type getType() {
        EMMessageBody body = getBody();
        if (body instanceof EMImageMessageBody) return Type.IMAGE;
        if (body instanceof EMVoiceMessageBody) return Type.VOICE;
        if (body instanceof EMCmdMessageBody) return Type.CMD;
        if (body instanceof EMCustomMessageBody) return Type.CUSTOM;
        return Type.TXT;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isAcked() {
        return acked;
    }

    void setAcked(boolean acked) {
        this.acked = acked;
    }

    @Override
    public String toString() {
        return "msg{from:" + getFrom() + ", to:" + getTo() + ", id:" + getMsgId() + "}";
    }
}
