/*
 * Operations the messaging service offers its callers: sending a message to a contact, reporting a
 * message as read, and closing the long-lived connection.
 */
package com.fenrezo.acn.im.service;

import com.fenrezo.acn.im.data.model.MessageContent;
import com.fenrezo.acn.im.data.model.cache.ContactUser;

public interface IIMManager {

    public final static int MessageTypeUpdateMsg = 2;//更新消息
    public final static int MessageTypeSendMsg = 1;//发送消息

    /**
     * 发送消息
     */
    public void sendMessage(ContactUser contactUser, MessageContent messageContent);

    /**
     * 用户读了消息
     */
    public void readMessage(String toUserId, String toMsgId);

    /**
     * 退出长连接
     */
    public void exit();
}
