/*
 * Serializable message detail with title, send time, body, image path, jump code and value, record
 * id and read flag. Every field, including isRead, is a string.
 */
package com.oblabex.renter.model.message;

import java.io.Serializable;

public class MessageDetailVO implements Serializable {
    public String id;
    public String title;
    public String sendTime;
    public String content;
    public String imagePath;
    public String jumpCode;
    public String jumpValue;
    public String recordId;
    public String isRead;

}
