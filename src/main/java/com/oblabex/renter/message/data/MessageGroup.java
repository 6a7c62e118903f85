/*
 * Serializable summary of one message group, as listed in MessageGroupList, with plain getters and
 * setters over public fields. Besides the content, title, image and send time, it carries paging
 * counters and an unread count.
 */
package com.oblabex.renter.message.data;

import java.io.Serializable;

public class MessageGroup implements Serializable {

    public String content;
    public String groupName;
    public int groupType;
    public String icon;
    /**
     * The accessors for this flag are isRead() and setRead(boolean), not getIsRead/setIsRead; both
     * read and write this field directly.
     */
    public boolean isRead;
    public String img;
    public String sendTime;
    public String skip;
    public String title;

    /**
     * These three counters are plain ints, so they read as 0 until something sets them.
     */
    public int currentPage;
    public int totalPage;
    public int unread;

    public String getContent() {
        return content;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getIcon() {
        return icon;
    }

    public String getImg() {
        return img;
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

    public int getTotalPage() {
        return totalPage;
    }

    public int getUnread() {
        return unread;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Writes isRead; the parameter name differs from the field, so no this qualifier is needed.
     */
    public void setRead(boolean read) {
        isRead = read;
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

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
