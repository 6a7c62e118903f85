// Stand-in for com.baidu.mapapi.search.route.DrivingRoutePlanOption (Baidu Map SDK, not served): where a driving route starts and ends.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    PlanNode from, to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
