// Stand-in for com.amap.api.services.route.DriveRouteResult (AMap search SDK, not served): the drive routes found.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult extends RouteResult {
    List<DrivePath> paths = new ArrayList<>();
    RouteSearch.DriveRouteQuery query;

    public List<DrivePath> getPaths() {
        return paths;
    }

    public RouteSearch.DriveRouteQuery getDriveQuery() {
        return query;
    }
}
