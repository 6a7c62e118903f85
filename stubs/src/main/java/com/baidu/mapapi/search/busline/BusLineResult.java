// Stand-in for com.baidu.mapapi.search.busline.BusLineResult (Baidu Map SDK, not served): a line with its stations and course.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineResult extends SearchResult {
    public static class BusStation extends RouteNode {
    }

    public static class BusStep extends RouteStep {
    }

    String busLineName = "", uid = "", lineDirection = "";
    float basePrice, maxPrice;
    List<BusStation> stations = new ArrayList<>();
    List<BusStep> steps = new ArrayList<>();

    public String getBusLineName() {
        return busLineName;
    }

    public String getUid() {
        return uid;
    }

    public String getLineDirection() {
        return lineDirection;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public List<BusStation> getStations() {
        return stations;
    }

    public List<BusStep> getSteps() {
        return steps;
    }
}
