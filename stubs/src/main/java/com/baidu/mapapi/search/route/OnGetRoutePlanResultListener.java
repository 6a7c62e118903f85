// Stand-in for com.baidu.mapapi.search.route.OnGetRoutePlanResultListener (Baidu Map SDK, not served): hears planned routes.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    /**
     * The empty default body lets an implementer skip this callback, whereas the SDK declares it
     * abstract, so every implementer there must define it.
     */
    default void onGetMassTransitRouteResult(MassTransitRouteResult result) {
    }

    void onGetDrivingRouteResult(DrivingRouteResult result);

    default void onGetIndoorRouteResult(IndoorRouteResult result) {
    }

    default void onGetBikingRouteResult(BikingRouteResult result) {
    }
}
