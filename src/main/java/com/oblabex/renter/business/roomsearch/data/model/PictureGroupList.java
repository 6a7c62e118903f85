/*
 * Serializable named and typed group of room pictures; groupType is boxed, so it can be null.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;
import java.util.List;

public class PictureGroupList implements Serializable{
    /**
     * 图片组名
     */
    public String groupName;
    /**
     * 数据组类型
     */
    public Integer groupType;

    /**
     * 图片组列表
     */
    public List<RoomPicture> pictures;
}
