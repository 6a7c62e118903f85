/*
 * Serializable list of message infos. Its accessors only read and assign the public messages
 * field, so callers share the same list reference.
 */
package com.oblabex.renter.model.message;

import java.io.Serializable;
import java.util.List;

public class MessageInfoList implements Serializable {
    public List<MessageInfo> messages;

    public List<MessageInfo> getMessageinfos() {
        return messages;
    }

    public void setMessageinfos(List<MessageInfo> messageinfos) {
        this.messages = messageinfos;
    }
}
