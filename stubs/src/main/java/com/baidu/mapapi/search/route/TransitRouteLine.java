// Stand-in for com.baidu.mapapi.search.route.TransitRouteLine (Baidu Map SDK, not served): a transit route of walks and rides.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    public static class TransitStep extends RouteStep {
        public enum TransitRouteStepType {BUSLINE, SUBWAY, WAKLING}

        TransitRouteStepType stepType = TransitRouteStepType.WAKLING;
        VehicleInfo vehicleInfo;
        String instructions = "";
        RouteNode entrance, exit;

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }

        public String getInstructions() {
            return instructions;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }
    }
}
