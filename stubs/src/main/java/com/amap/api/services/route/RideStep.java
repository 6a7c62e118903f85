// Stand-in for com.amap.api.services.route.RideStep (AMap search SDK, not served): one leg of a cycling route.
package com.amap.api.services.route;

public class RideStep extends WalkStep {
}
