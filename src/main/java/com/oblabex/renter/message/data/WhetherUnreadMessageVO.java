/*
 * Serializable counts of all messages and of unread ones, both ints that default to 0.
 */
package com.oblabex.renter.message.data;

import java.io.Serializable;

/**
 * 是否有未读消息
 */
public class WhetherUnreadMessageVO implements Serializable {

    public int totalNum;
    public int unreadNum;
}
