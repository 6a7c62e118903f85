/*
 * Read-only view of a message that the message list adapter and its holders draw from.
 */
package com.calroria.messagelist.commons.models;

import java.util.HashMap;

/**
 * One message of a message list.
 */
public interface IMessage {

    /**
     * The ordinals double as view types. 1 to 4 pick the text and photo rows, while 0, the two
     * custom values and unknown numbers get the event row unless a custom type is registered for
     * them.
     */
    enum MessageType {
        EVENT,
        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE,
        SEND_CUSTOM,
        RECEIVE_CUSTOM
    }

    enum MessageStatus {
        CREATED,
        SEND_GOING,
        SEND_SUCCEED,
        SEND_FAILED,
        RECEIVE_SUCCEED
    }

    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    /** A MessageType ordinal, or the view type of a custom message. */
    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    long getDuration();

    String getProgress();

    HashMap<String, String> getExtras();

    Boolean isRead();
}
