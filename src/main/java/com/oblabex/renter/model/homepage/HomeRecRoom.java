/*
 * Serializable tag record that pairs tag id, name, texts and photo with its list of hot rooms from
 * the room search model.
 */
package com.oblabex.renter.model.homepage;

import com.oblabex.renter.model.roomsearch.HotRoomInfo;

import java.io.Serializable;
import java.util.List;

public class HomeRecRoom implements Serializable {
    public int tagId; //标签id
    public String tagName; //标签名称
    public String tagBrief; //标签简介
    public String tagDecription; //标签描述
    public String tagPhoto; //标签图片
    public List<HotRoomInfo> hotHouse; //标签热门房间
}
