/*
 * Plain holder whose two fields both start null; MessageManager creates its own list when it
 * stores a conversation.
 */
package com.fenrezo.acn.im.data.model.cache;

import java.util.List;

/**
 * A conversation of the older IM service: the other user and its messages.
 */
public class ContactMessage {
    public ContactUser contactUser;
    public List<MessageInfo> messageList;
}
