/*
 * Builds a navigation request for the "/room/routeplan" route. Its fluent setters store the travel
 * mode, end coordinates, and start and end descriptions as arguments.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class RoutePlanRoute {
    public static Builder newBuilder(){
        return new Builder();
    }
    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/room/routeplan");
        }

        /**
         * mode is passed as an int, the type RoutePlanMapActivityBinder reads for this key with
         * getInt.
         */
        public Builder mode(int mode) {
            super.arg("mode", mode);
            return this;
        }
        public Builder endInfo(String info) {
            super.arg("endInfo", info);
            return this;
        }
        /**
         * Coordinates are passed as strings, matching the string fields RoutePlanMapActivityBinder
         * fills from these keys.
         */
        public Builder endLat(String lat) {
            super.arg("endLat", lat);
            return this;
        }
        public Builder endLng(String lng) {
            super.arg("endLng", lng);
            return this;
        }
        public Builder startInfo(String info) {
            super.arg("startInfo", info);
            return this;
        }
    }
}
