// Stand-in for com.baidu.mapapi.search.route.BikingRoutePlanOption (Baidu Map SDK, not served): where a biking route starts and ends.
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {
    PlanNode from, to;

    public BikingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
