/*
 * Plain holder pairing a city name and numeric code with a map LatLng; the no-arg constructor
 * assigns nothing.
 */
package com.oblabex.renter.entity;

import com.baidu.mapapi.model.LatLng;

public class CityData {
    public String cityName;
    public int cityCode;
    public LatLng latlng;
    public CityData(){

    }
    public CityData(String cityName, int cityCode, LatLng latlng) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.latlng = latlng;
    }
}
