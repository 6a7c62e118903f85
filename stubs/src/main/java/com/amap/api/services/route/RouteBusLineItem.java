// Stand-in for com.amap.api.services.route.RouteBusLineItem (AMap search SDK, not served): a transit leg: the line ridden between two stops.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteBusLineItem extends BusLineItem {
    BusStationItem departure, arrival;
    List<BusStationItem> passStations = new ArrayList<>();
    List<LatLonPoint> polyline = new ArrayList<>();
    float duration;

    /**
     * Appends the current polyline to directionsCoordinates, so call it only after the polyline is
     * filled; a second call copies the points again.
     */
    void describe(String name, String type, float distance, float price) {
        busLineName = name;
        busLineType = type;
        this.distance = distance;
        totalPrice = price;
        directionsCoordinates.addAll(polyline);
    }

    public BusStationItem getDepartureBusStation() {
        return departure;
    }

    public BusStationItem getArrivalBusStation() {
        return arrival;
    }

    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    public int getPassStationNum() {
        return passStations.size();
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDuration() {
        return duration;
    }
}
