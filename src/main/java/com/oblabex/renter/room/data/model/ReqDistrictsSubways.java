/*
 * Holds only a city id, set once through the constructor.
 */
package com.oblabex.renter.room.data.model;

/**
 * 查询行政区、地铁信息/获取地铁线路/小区信息
 */
public class ReqDistrictsSubways {
    public String cityId;

    public ReqDistrictsSubways(String cityId) {
        this.cityId = cityId;
    }
}
