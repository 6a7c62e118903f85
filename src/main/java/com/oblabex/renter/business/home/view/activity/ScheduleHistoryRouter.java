/*
 * Builds navigation to "/schedule/schedulehistory", the route that ScheduleHistoryActivity
 * declares, so this builder opens the reservation-history screen; it passes no arguments.
 */
package com.oblabex.renter.business.home.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * Desc: 预约记录
 */
public class ScheduleHistoryRouter {
    public static ScheduleHistoryRouterBuilder newBuilder() {
        return new ScheduleHistoryRouterBuilder();
    }

    public static class ScheduleHistoryRouterBuilder extends ActivityBuilder<ScheduleHistoryRouterBuilder> {

        ScheduleHistoryRouterBuilder () {
            super("/schedule/schedulehistory");
        }
    }
}
