// Stand-in for com.amap.api.services.route.TaxiItem (AMap search SDK, not served): a taxi leg (the stand-in plans none).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class TaxiItem {
    LatLonPoint origin, destination;
    String mSname = "", mTname = "";
    float distance, duration;

    public LatLonPoint getOrigin() {
        return origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }

    public String getmSname() {
        return mSname;
    }

    public String getmTname() {
        return mTname;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
