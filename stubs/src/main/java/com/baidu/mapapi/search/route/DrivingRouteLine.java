// Stand-in for com.baidu.mapapi.search.route.DrivingRouteLine (Baidu Map SDK, not served): a driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    public static class DrivingStep extends RouteStep {
        String instructions = "";
        int direction;
        RouteNode entrance, exit;

        public String getInstructions() {
            return instructions;
        }

        /**
         * Always 0 here, since nothing sets it; the SDK reports the step's heading.
         */
        public int getDirection() {
            return direction;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }
    }
}
