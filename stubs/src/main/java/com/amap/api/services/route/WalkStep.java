// Stand-in for com.amap.api.services.route.WalkStep (AMap search SDK, not served): one leg of a walk.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkStep {
    String instruction = "", orientation = "", road = "", action = "", assistantAction = "";
    float distance, duration;
    List<LatLonPoint> polyline = new ArrayList<>();

    public String getInstruction() {
        return instruction;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getRoad() {
        return road;
    }

    public String getAction() {
        return action;
    }

    public String getAssistantAction() {
        return assistantAction;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
