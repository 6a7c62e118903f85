// Stand-in for com.baidu.mapapi.search.route.WalkingRoutePlanOption (Baidu Map SDK, not served): where a walking route starts and ends.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
    PlanNode from, to;

    public WalkingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
