// Stand-in for com.amap.api.services.route.RidePath (AMap search SDK, not served): a cycling route.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RidePath extends Path {
    List<RideStep> steps = new ArrayList<>();

    public List<RideStep> getSteps() {
        return steps;
    }
}
