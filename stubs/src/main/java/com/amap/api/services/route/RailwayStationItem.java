// Stand-in for com.amap.api.services.route.RailwayStationItem (AMap search SDK, not served): a railway stop.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RailwayStationItem {
    String id = "", name = "", time = "";
    LatLonPoint location;

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public LatLonPoint getLocation() {
        return location;
    }
}
