// Stand-in for com.amap.api.services.route.RouteRailwayItem (AMap search SDK, not served): a railway leg (the stand-in plans none).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RouteRailwayItem {
    String id = "", name = "", trip = "", type = "";
    float distance;
    RailwayStationItem departurestop, arrivalstop;
    List<RailwayStationItem> viastops = new ArrayList<>();

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTrip() {
        return trip;
    }

    public String getType() {
        return type;
    }

    public float getDistance() {
        return distance;
    }

    public RailwayStationItem getDeparturestop() {
        return departurestop;
    }

    public RailwayStationItem getArrivalstop() {
        return arrivalstop;
    }

    public List<RailwayStationItem> getViastops() {
        return viastops;
    }
}
