/*
 * Describes one display group: a style agreed with the backend, a name, a collapse flag and its
 * GroupItemInfo entries.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {
    /**
     * 块信息style是由业务方与客户端协商的。需要自己定义如何显示。
     */
    public String style;
    /**
     * 分组名称
     */
    public String groupName;
    public List<GroupItemInfo> groupItems;
    /**
     * 是否压缩title
     */
    public boolean collapse;
}
