/*
 * Sets routeUrl from the "url" query parameter of the launching intent's data URI, or leaves it
 * unset when there is no data.
 */
package com.oblabex.renter.business.mogobrowser;

public class BrowserActivity_Binder<T extends BrowserActivity>{
    public BrowserActivity_Binder(T activity) {
        if(activity.getIntent().getData() != null)
            activity.routeUrl = activity.getIntent().getData().getQueryParameter("url");
    }
}
