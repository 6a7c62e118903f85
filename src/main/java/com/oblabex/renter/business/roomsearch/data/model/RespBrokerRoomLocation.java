/*
 * Serializable location of a broker's room: address text, city, district and community names and
 * ids, longitude and latitude in two coordinate systems, and nearby subway data. All coordinates
 * are strings and must be parsed before use.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;
import java.util.List;

public class RespBrokerRoomLocation implements Serializable {
    /**
     * 解析地址
     */
    public String address;
    /**
     * 城市名称
     */
    public String cityName;
    /**
     * 区域名称
     */
    public String districtName;
    /**
     * 商圈id
     */
    public String businessId;
    /**
     * 小区名称
     */
    public String communityName;
    /**
     * 经度(百度坐标系)
     */
    public String lng;
    /**
     * 纬度(百度坐标系)
     */
    public String lat;
    /**
     * 经度(原始坐标系)
     */
    public String lngString;
    /**
     * 纬度(原始坐标系)
     */
    public String latString;
    /**
     * 小区id
     */
    public String communityId;
    /**
     * 区域id
     */
    public String districtId;
    /**
     * 城市id
     */
    public String cityId;
    public String nong;
    public String location;
    /**
     * 地铁信息列表
     */
    public List<SubwayInfo> subwayInfoList;
    /**
     * 地铁站
     */
    public String subwayStation;
    /**
     * 最近地铁
     */
    public String nearestSubway;

    /**
     * Street and title are kept apart from the parsed address field.
     */
    public String street;
    public String addressTitle;

}
