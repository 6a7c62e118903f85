/*
 * Builds a navigator request for the renter-info screen, optionally carrying a RenterInfo under
 * the key "RenterInfo" for the target screen to read.
 */
package com.oblabex.renter.business.personaldata.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.model.mydata.RenterInfo;

public class RenterInfoRouter
{
    public static RenterInfoRouteRequest create()
    {
        return new RenterInfoRouteRequest();
    }

    public static class RenterInfoRouteRequest extends ActivityBuilder<RenterInfoRouteRequest>
    {
        RenterInfoRouteRequest()
        {
            super("/x_47");
        }

        /**
         * Returns this builder so calls can be chained; the receiving screen must read the same
         * key string.
         */
        public RenterInfoRouteRequest withRenterInfo(RenterInfo renterInfo)
        {
            super.arg("RenterInfo", renterInfo);
            return this;
        }
    }
}
