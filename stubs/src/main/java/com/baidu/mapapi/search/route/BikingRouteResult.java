// Stand-in for com.baidu.mapapi.search.route.BikingRouteResult (Baidu Map SDK, not served): the biking routes found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BikingRouteResult extends SearchResult {
    List<BikingRouteLine> routeLines = new ArrayList<>();

    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }
}
