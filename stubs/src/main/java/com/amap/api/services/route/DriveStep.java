// Stand-in for com.amap.api.services.route.DriveStep (AMap search SDK, not served): one leg of a drive route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    float tolls;

    public float getTolls() {
        return tolls;
    }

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
