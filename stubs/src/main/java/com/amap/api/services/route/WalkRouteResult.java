// Stand-in for com.amap.api.services.route.WalkRouteResult (AMap search SDK, not served): the walk routes found.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult extends RouteResult {
    List<WalkPath> paths = new ArrayList<>();
    RouteSearch.WalkRouteQuery query;

    public List<WalkPath> getPaths() {
        return paths;
    }

    public RouteSearch.WalkRouteQuery getWalkQuery() {
        return query;
    }
}
