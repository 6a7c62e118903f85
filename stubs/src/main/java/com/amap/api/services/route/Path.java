// Stand-in for com.amap.api.services.route.Path (AMap search SDK, not served): a route's length and time.
package com.amap.api.services.route;

public class Path {
    protected float distance;
    protected long duration;

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
