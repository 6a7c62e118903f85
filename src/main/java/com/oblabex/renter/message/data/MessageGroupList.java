/*
 * Serializable wrapper holding the MessageGroup entries returned by the group-list request.
 */
package com.oblabex.renter.message.data;

import java.io.Serializable;
import java.util.List;

public class MessageGroupList implements Serializable {

    public List<MessageGroup> list;
}
