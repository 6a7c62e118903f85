// Stand-in for com.amap.api.services.route.BusRouteResult (AMap search SDK, not served): the bus routes found.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult extends RouteResult {
    List<BusPath> paths = new ArrayList<>();
    RouteSearch.BusRouteQuery query;

    public List<BusPath> getPaths() {
        return paths;
    }

    public RouteSearch.BusRouteQuery getBusQuery() {
        return query;
    }
}
