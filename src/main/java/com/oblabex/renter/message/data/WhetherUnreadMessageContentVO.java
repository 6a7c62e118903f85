/*
 * Serializable pair of a url string and the unread-count state in WhetherUnreadMessageVO.
 */
package com.oblabex.renter.message.data;

import java.io.Serializable;

/**
 * 是否有未读消息
 */

public class WhetherUnreadMessageContentVO implements Serializable {

    public String url;

    public WhetherUnreadMessageVO messageState;
}
