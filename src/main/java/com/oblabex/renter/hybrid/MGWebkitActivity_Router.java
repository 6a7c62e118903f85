/*
 * Router support for MGWebkitActivity: it copies intent extras into the activity's fields and
 * builds intents that start that activity. ParamBinder.bind fills the fields from the Bundle, and
 * the static intent factories return a builder aimed at MGWebkitActivity.
 */
package com.oblabex.renter.hybrid;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.ParamBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class MGWebkitActivity_Router implements ParamBinder {

    /**
     * These keys must match the query names used in routes, because bind looks up extras by
     * exactly these strings.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    public MGWebkitActivity_Router() {

    }

    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast throws ClassCastException if the target is not an MGWebkitActivity.
        MGWebkitActivity activity = (MGWebkitActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_URL)) {
                activity.url = bundle.getString(EXTRA_URL);
            }
            if (bundle.containsKey(EXTRA_TITLE)) {
                activity.title = bundle.getString(EXTRA_TITLE);
            }
        }
    }

    /**
     * The three constructors allow starting from a Context, a framework Fragment or a support
     * Fragment; BaseIntentBuilder does the intent work.
     */
    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public IntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, MGWebkitActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, MGWebkitActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment, MGWebkitActivity.class);
    }
}
