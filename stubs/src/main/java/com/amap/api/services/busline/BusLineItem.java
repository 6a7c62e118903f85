// Stand-in for com.amap.api.services.busline.BusLineItem (AMap search SDK, not served): a transit line with its stops and course.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusLineItem {
    protected String busLineName = "";
    protected String busLineType = "";
    protected String cityCode = "";
    protected float distance;
    protected float totalPrice;
    protected List<LatLonPoint> directionsCoordinates = new ArrayList<>();
    protected List<BusStationItem> busStations = new ArrayList<>();

    public String getBusLineName() {
        return busLineName;
    }

    public String getBusLineType() {
        return busLineType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public float getDistance() {
        return distance;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public List<LatLonPoint> getDirectionsCoordinates() {
        return directionsCoordinates;
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }

    @Override
    public String toString() {
        return busLineName;
    }
}
