/*
 * Plain public fields: unReadCount starts at 0, and id and lastTime at null; MessageManager keys
 * conversations by id.
 */
package com.fenrezo.acn.im.data.model.cache;

/**
 * The other user of a conversation of the older IM service, with its unread count and the time
 * of its last message.
 */
public class ContactUser {
    public String id;
    public int unReadCount;
    public String lastTime;
}
