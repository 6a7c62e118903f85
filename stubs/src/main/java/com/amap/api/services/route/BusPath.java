// Stand-in for com.amap.api.services.route.BusPath (AMap search SDK, not served): a transit route.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath extends Path {
    List<BusStep> steps = new ArrayList<>();
    float cost, walkDistance, busDistance;
    /**
     * Never set in this stub, so it stays false.
     */
    boolean nightBus;

    public List<BusStep> getSteps() {
        return steps;
    }

    public float getCost() {
        return cost;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public float getBusDistance() {
        return busDistance;
    }

    public boolean isNightBus() {
        return nightBus;
    }
}
