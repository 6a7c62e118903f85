/*
 * Mutable holder with public fields and one setter for each. Nothing is set at construction, so
 * type starts at 0 and the other fields at null until the setters run.
 */
package com.fenrezo.acn.im.data.model;

import com.calroria.messagelist.commons.models.IMessage;

/**
 * A cached message of the older IM service as the message list shows it: type, text, user,
 * status and time.
 */
public class ViewMessage {
    public int type;
    public String text;
    public DefaultUser userInfo;
    public IMessage.MessageStatus messageStatus;
    public String timeString;

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserInfo(DefaultUser userInfo) {
        this.userInfo = userInfo;
    }

    public void setMessageStatus(IMessage.MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
