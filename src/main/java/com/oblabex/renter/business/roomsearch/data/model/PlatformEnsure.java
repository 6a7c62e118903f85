/*
 * Serializable platform guarantee entry with sort order, group name, summary, description,
 * highlight flag and icon; order and highlight are primitives, so unset values read as 0 and
 * false.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;

public class PlatformEnsure implements Serializable {
    /**
     * 排序
     */
    public int order;
    /**
     * 分组名称
     */
    public String groupName;
    public String summary;
    /**
     * 描述
     */
    public String desc;
    /**
     * 标记：true:高亮，false/null:不高亮
     */
    public boolean highlight;
    /**
     * 图标地址
     */
    public String iconUrl;
}
