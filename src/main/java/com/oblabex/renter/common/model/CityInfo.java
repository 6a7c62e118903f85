/*
 * Serializable city record with public fields. Coordinates are nullable Double boxes, so an absent
 * value stays null rather than 0.0.
 */
package com.oblabex.renter.common.model;

import com.oblabex.renter.common.utils.GDMapUtil;

import java.io.Serializable;

/**
 * 类描述：城市实体
 */
public class CityInfo implements Serializable{

    /**
     * 城市ID
     */
    public int cityId;
    /**
     * 城市名
     */
    public String cityName;


    public Double lat;
    public Double lng;
    /**
     * 城市英文名
     */
    public String pinyin;

    /**
     * 是否是定位、热门、选择城市、History
     */
    public boolean isHot;

    public String domain;
    public String adcode;  // 城市高德地图编码
    public String supportBroker;
    public String cityLogoUrl; //城市logo
    public String cityBgMapUrl; //城市背景图

    public CityInfo() {
        // Copies the value GDMapUtil.cityCode holds at construction time; later changes to it
        // don't reach this object.
        this.cityId = GDMapUtil.cityCode;
    }

    public CityInfo(int cityId) {
        this.cityId = cityId;
    }
}
