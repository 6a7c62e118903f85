/*
 * Serializable city record; the no-argument constructor copies the current AppConfig.cityId, and
 * the int constructor takes an explicit id instead.
 */
package com.oblabex.renter.model.homepage;

import com.oblabex.renter.engine.AppConfig;

import java.io.Serializable;

public class CityInfo implements Serializable {
    public String cityName;
    public String pinyin;
    public int    cityId;
    public String cityLogoUrl;
    /**
     * lat and lng are boxed Doubles and stay null until assigned.
     */
    public Double lat;
    public Double lng;

    //是否热点城市
    public boolean isHot;

    public String cityBgMapUrl;

    public String domain;
    public CityInfo() {
        // The value is copied at construction time, so a later change to AppConfig.cityId does not
        // update this object.
        cityId = AppConfig.cityId;
    }

    public CityInfo(int cityId) {
        this.cityId = cityId;
    }

}
