/*
 * Connects BrowserActivity to the router. bind copies the "url" bundle entry into routeUrl, and
 * the static intent methods start an IntentBuilder for the activity from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.oblabex.renter.business.mogobrowser;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binding.BundleBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class BrowserActivity_Router implements BundleBinder {
    /**
     * The same key that bind reads and that parseIntent uses for its intent extra.
     */
    public static final String EXTRA_URL = "url";
    @Override
    public void bind(Object object, Bundle bundle) {
        BrowserActivity tmpObj = (BrowserActivity) object;
        // A null bundle or a missing key leaves routeUrl untouched. A key that is present with a
        // null value sets routeUrl to null.
        if(bundle == null) return;
        if(bundle.containsKey("url")) tmpObj.routeUrl = bundle.getString("url");
    }

    public static IntentBuilder intent(Context context){
        return new IntentBuilder(context, BrowserActivity.class);
    }
    public static IntentBuilder intent(Fragment fragment){
        return new IntentBuilder(fragment, BrowserActivity.class);
    }
    public static IntentBuilder intent(android.support.v4.app.Fragment fragment){
        return new IntentBuilder(fragment, BrowserActivity.class);
    }


    /**
     * Adds only constructors on top of BaseIntentBuilder, one for each kind of caller that the
     * static intent methods accept.
     */
    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {


        public IntentBuilder(Context context, Class targetClass) {
            super(context, targetClass);
        }

        public IntentBuilder(Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

    }
}
