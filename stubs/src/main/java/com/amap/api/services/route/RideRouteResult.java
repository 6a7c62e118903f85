// Stand-in for com.amap.api.services.route.RideRouteResult (AMap search SDK, not served): the ride routes found.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RideRouteResult extends RouteResult {
    List<RidePath> paths = new ArrayList<>();
    RouteSearch.RideRouteQuery query;

    public List<RidePath> getPaths() {
        return paths;
    }

    public RouteSearch.RideRouteQuery getRideQuery() {
        return query;
    }
}
