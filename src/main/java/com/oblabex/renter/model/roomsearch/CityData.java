/*
 * Plain city record of name, int city code and a LatLon position; the full constructor sets all
 * three.
 */
package com.oblabex.renter.model.roomsearch;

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
