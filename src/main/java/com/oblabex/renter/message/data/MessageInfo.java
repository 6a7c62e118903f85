/*
 * Serializable record for one message in a group page, with public fields plus getters and
 * setters. Its id and recordId are ints, unlike the String ids of MessageDetailVO.
 */
package com.oblabex.renter.message.data;

import java.io.Serializable;

public class MessageInfo implements Serializable {

    public String content;
    public int id;
    public String img;
    /**
     * Exposed through isRead() and setRead(boolean) rather than getIsRead/setIsRead.
     */
    public boolean isRead;
    /**
     * This is an int, while MessageDepository.readMessage takes the record id as a String, so a
     * value from here must be turned into a String before it is passed there.
     */
    public int recordId;
    public String sendTime;
    public String skip;
    public String title;


    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSkip() {
        return skip;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
