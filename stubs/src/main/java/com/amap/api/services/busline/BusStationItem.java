// Stand-in for com.amap.api.services.busline.BusStationItem (AMap search SDK, not served): a stop on a line.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem {
    private final String id, name;
    private final LatLonPoint point;

    public BusStationItem(String id, String name, LatLonPoint point) {
        this.id = id;
        this.name = name;
        this.point = point;
    }

    public String getBusStationId() {
        return id;
    }

    public String getBusStationName() {
        return name;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    @Override
    public String toString() {
        return name;
    }
}
