/*
 * Plain city holder; the no-argument constructor leaves the name and coordinates null and the code
 * zero.
 */
package com.oblabex.renter.common.model;

public class CityData {

    public String cityName;

    public int cityCode;

    public LatLon latlng;

    public CityData() {

    }

    public CityData(String cityName, int cityCode, LatLon latlng) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.latlng = latlng;
    }
}
