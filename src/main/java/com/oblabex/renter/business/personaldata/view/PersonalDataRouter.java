/*
 * Gives callers a builder that targets the edit-profile screen through the navigator's route path,
 * with no arguments attached.
 */
package com.oblabex.renter.business.personaldata.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class PersonalDataRouter
{
	public static MyDataEditRouteRequest create() {
        return new MyDataEditRouteRequest();
    }

    public static class MyDataEditRouteRequest extends ActivityBuilder<MyDataEditRouteRequest>
    {
        MyDataEditRouteRequest()
        {
            super("/x_46");
        }
    }
}
