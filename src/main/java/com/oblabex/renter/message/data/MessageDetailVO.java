/*
 * Serializable message-detail record in which every field, the id and the read flag included, is
 * held as a String.
 */
package com.oblabex.renter.message.data;

import java.io.Serializable;

/**
 * 消息详情
 */
public class MessageDetailVO implements Serializable {

    public String content;
    public String id;
    public String recordId;
    public String imagePath;
    public String isRead;
    public String sendTime;
    public String title;
    public String jumpCode;
    public String jumpValue;
}
