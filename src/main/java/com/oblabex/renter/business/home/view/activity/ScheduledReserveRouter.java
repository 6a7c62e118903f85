/*
 * Builds navigation to the route "/x_32" with two optional arguments, a ScheduledReserveInfo and a
 * type string.
 */
package com.oblabex.renter.business.home.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;

public class ScheduledReserveRouter {
    public static ScheduledReserveRouterBuilder newBuilder() {
        return new ScheduledReserveRouterBuilder();
    }

    public static class ScheduledReserveRouterBuilder extends ActivityBuilder<ScheduledReserveRouterBuilder> {

        ScheduledReserveRouterBuilder () {
            super("/x_32");
        }

        /**
         * Each setter stores its value under a fixed key, "scheduledReserveInfo" or "type", and
         * returns this builder so the setters can be chained.
         */
        public ScheduledReserveRouterBuilder setScheduledReserveInfo(ScheduledReserveInfo scheduledReserveInfo) {
            super.arg("scheduledReserveInfo", scheduledReserveInfo);
            return this;
        }

        public ScheduledReserveRouterBuilder setType(String type) {
            super.arg("type", type);
            return this;
        }

    }
}
