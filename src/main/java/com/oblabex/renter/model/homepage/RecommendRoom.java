/*
 * Serializable themed room module: title, nullable module id, hot room list and the is_more jump
 * flag.
 */
package com.oblabex.renter.model.homepage;

import com.oblabex.renter.model.roomsearch.HotRoomInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 主题房源
 */
public class RecommendRoom implements Serializable {

    public String title;// 标题
    public Integer moduleId;// 主题房源模块ID
    public List<HotRoomInfo> rooms; // 推荐房间集合
    /**
     * 是否有跳转 0：无；1：有；is_more字段控制title是否可点击跳转，1：跳H5页面，0：不跳转。
     */
    public Integer is_more;
}
