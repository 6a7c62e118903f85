/*
 * Holds a city id plus float coordinates, all set by the constructor. Its order is longitude, then
 * latitude.
 */
package com.garmetor.hybrid.mgjsservice.model;

/**
 * @description 定位信息：城市编码与经纬度
 **/
public class LocationBean {

    public String cityId;
    public float longitude;
    public float latitude;

    public LocationBean(String cityId, float longitude, float latitude) {
        this.cityId = cityId;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
