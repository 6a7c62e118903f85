/*
 * Builds navigation to the route "/x_33" and lets the caller attach one ScheduledReserveInfo as an
 * argument.
 */
package com.oblabex.renter.business.home.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;

public class ScheduledReserveDetailRouter {
    public static ScheduledReserveDetailRouterBuilder newBuilder() {
        return new ScheduledReserveDetailRouterBuilder();
    }

    public static class ScheduledReserveDetailRouterBuilder extends ActivityBuilder<ScheduledReserveDetailRouterBuilder> {

        ScheduledReserveDetailRouterBuilder () {
            super("/x_33");
        }

        /**
         * Stores the info under the key "scheduledReserveInfo" and returns this builder, so the
         * call can be chained before navigating.
         */
        public ScheduledReserveDetailRouterBuilder setScheduledReserveInfo(ScheduledReserveInfo scheduledReserveInfo) {
            super.arg("scheduledReserveInfo", scheduledReserveInfo);
            return this;
        }

    }
}
