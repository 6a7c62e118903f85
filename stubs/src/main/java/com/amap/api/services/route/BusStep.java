// Stand-in for com.amap.api.services.route.BusStep (AMap search SDK, not served): one step of a transit route: a walk, then the line ridden (none on the last step).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusStep {
    RouteBusWalkItem walk;
    List<RouteBusLineItem> busLines = new ArrayList<>();
    RouteRailwayItem railway;
    TaxiItem taxi;
    Doorway entrance, exit;

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public RouteBusLineItem getBusLine() {
        return busLines.isEmpty() ? null : busLines.get(0);
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    public RouteRailwayItem getRailway() {
        return railway;
    }

    public TaxiItem getTaxi() {
        return taxi;
    }

    public Doorway getEntrance() {
        return entrance;
    }

    public Doorway getExit() {
        return exit;
    }
}
