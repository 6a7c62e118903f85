/*
 * Serializable list of message groups. The getter and setter only read and assign the public
 * groups field, so both access paths share one list reference.
 */
package com.oblabex.renter.model.message;

import java.io.Serializable;
import java.util.List;

public class MessageGroupList implements Serializable {

    public List<MessageGroup> groups;

    public List<MessageGroup> getMessageGroups() {
        return groups;
    }

    public void setMessageGroups(List<MessageGroup> messageGroups) {
        this.groups = messageGroups;
    }
}
