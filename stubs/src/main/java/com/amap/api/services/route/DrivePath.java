// Stand-in for com.amap.api.services.route.DrivePath (AMap search SDK, not served): a driving route.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath extends Path {
    List<DriveStep> steps = new ArrayList<>();
    String strategy = "";
    float tolls;
    int totalTrafficlights;

    public List<DriveStep> getSteps() {
        return steps;
    }

    public String getStrategy() {
        return strategy;
    }

    public float getTolls() {
        return tolls;
    }

    public int getTotalTrafficlights() {
        return totalTrafficlights;
    }
}
