// Stand-in for com.baidu.mapapi.search.route.TransitRoutePlanOption (Baidu Map SDK, not served): where a transit route starts and ends.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    PlanNode from, to;

    String city;

    /**
     * Never read by this stub's transit search; the SDK plans transit within this city.
     */
    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
