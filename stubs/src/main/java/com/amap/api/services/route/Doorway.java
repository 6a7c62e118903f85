// Stand-in for com.amap.api.services.route.Doorway (AMap search SDK, not served): a station entrance or exit.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class Doorway {
    final String name;
    final LatLonPoint point;

    Doorway(String name, LatLonPoint point) {
        this.name = name;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
