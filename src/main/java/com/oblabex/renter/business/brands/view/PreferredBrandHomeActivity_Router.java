/*
 * Builds launch intents for PreferredBrandHomeActivity and copies the 'brandId' extra back onto
 * the activity. The static intent methods return a typed builder for a Context, a platform
 * Fragment or a support Fragment, and bind reads the extras on the receiving side.
 */
package com.oblabex.renter.business.brands.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouterBinder;
import com.garmetor.router.builder.IntentBuilder;

/**
 * AUTO GENERATED
 */
public class PreferredBrandHomeActivity_Router implements RouterBinder {
    /**
     * Extra key used by bind.
     */
    public static final String EXTRA_BRANDID = "brandId";

    @Override
    public void bind(Object target, Bundle extras) {
        // Cast without a check, so target must be a PreferredBrandHomeActivity.
        PreferredBrandHomeActivity bindTarget = (PreferredBrandHomeActivity)target;
        // Null extras or a missing key leave brandId as it was; a present key holding null sets
        // the field to null.
        if (extras != null) {
            if (extras.containsKey(EXTRA_BRANDID)) {
                bindTarget.brandId = extras.getString(EXTRA_BRANDID);
            }
        }
    }

    public static PreferredBrandHomeIntentBuilder intent(Context context) {
        return new PreferredBrandHomeIntentBuilder(context, PreferredBrandHomeActivity.class);
    }

    public static PreferredBrandHomeIntentBuilder intent(Fragment fragment) {
        return new PreferredBrandHomeIntentBuilder(fragment, PreferredBrandHomeActivity.class);
    }

    public static PreferredBrandHomeIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new PreferredBrandHomeIntentBuilder(fragment, PreferredBrandHomeActivity.class);
    }

    /**
     * Each constructor only forwards to IntentBuilder.
     */
    public static class PreferredBrandHomeIntentBuilder extends IntentBuilder<PreferredBrandHomeIntentBuilder> {

        public PreferredBrandHomeIntentBuilder(Context context, Class<?> clazz) {
            super(context, clazz);
        }

        public PreferredBrandHomeIntentBuilder(Fragment fragment, Class<?> clazz) {
            super(fragment, clazz);
        }

        public PreferredBrandHomeIntentBuilder(android.support.v4.app.Fragment fragment, Class<?> clazz) {
            super(fragment, clazz);
        }
    }

}
