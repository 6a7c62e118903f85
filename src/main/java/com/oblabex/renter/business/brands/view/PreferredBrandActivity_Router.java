/*
 * Supplies static entry points that build launch intents for PreferredBrandActivity from a
 * Context, a platform Fragment or a support-library Fragment; each returns a typed builder whose
 * behaviour all comes from IntentBuilder.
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
public class PreferredBrandActivity_Router implements RouterBinder {

    /**
     * Left empty, so binding copies no extras onto the activity.
     */
    @Override
    public void bind(Object target, Bundle extras) {
    }

    public static PreferredBrandActivityIntentBuilder intent(Context context) {
        return new PreferredBrandActivityIntentBuilder(context, PreferredBrandActivity.class);
    }

    public static PreferredBrandActivityIntentBuilder intent(Fragment fragment) {
        return new PreferredBrandActivityIntentBuilder(fragment, PreferredBrandActivity.class);
    }

    public static PreferredBrandActivityIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new PreferredBrandActivityIntentBuilder(fragment, PreferredBrandActivity.class);
    }

    /**
     * Takes itself as IntentBuilder's type parameter so chained builder calls keep returning this
     * subclass; each constructor only forwards the caller and target class.
     */
    public static class PreferredBrandActivityIntentBuilder extends IntentBuilder<PreferredBrandActivityIntentBuilder> {

        public PreferredBrandActivityIntentBuilder(Context context, Class<?> clazz) {
            super(context, clazz);
        }

        public PreferredBrandActivityIntentBuilder(Fragment fragment, Class<?> clazz) {
            super(fragment, clazz);
        }

        public PreferredBrandActivityIntentBuilder(android.support.v4.app.Fragment fragment, Class<?> clazz) {
            super(fragment, clazz);
        }

    }

}
