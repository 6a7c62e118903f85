/*
 * Serializable paging request for a single message group, holding page number, group type, page
 * size and a read-state filter. All four are ints that default to zero until set. Each getter and
 * setter pair only mirrors its public field, so writing the field directly has the same effect.
 */
package com.oblabex.renter.model.message;

import java.io.Serializable;

public class ReqOneGroup implements Serializable {
    public int currentPage; // 当前页
    public int groupType; // 当前组
    public int showCount; // 每页显示数量
    public int unread;//阅读状态

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
