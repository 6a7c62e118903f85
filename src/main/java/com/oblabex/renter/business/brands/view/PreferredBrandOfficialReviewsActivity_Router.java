/*
 * Fills evaluationId from the evaId key of a router bundle. It also offers intent builders that
 * target PreferredBrandOfficialReviewsActivity from a Context, a platform Fragment or a support
 * Fragment. bind leaves the field untouched when the bundle is null or lacks the key, so a value
 * set earlier survives.
 */
package com.oblabex.renter.business.brands.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.ParamBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class PreferredBrandOfficialReviewsActivity_Router implements ParamBinder {
    /**
     * Same key that bind looks up as a literal, so the two must stay equal.
     */
    public static final String EXTRA_EVAID = "evaId";

    @Override
    public void bind(Object target, Bundle bundle) {
        PreferredBrandOfficialReviewsActivity object = (PreferredBrandOfficialReviewsActivity)target;
        if(bundle != null) {
            if(bundle.containsKey("evaId")) {
                object.evaluationId = bundle.getString("evaId");
            }
        }

    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, PreferredBrandOfficialReviewsActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, PreferredBrandOfficialReviewsActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment, PreferredBrandOfficialReviewsActivity.class);
    }

    /**
     * Adds no behavior of its own; the three constructors only let BaseIntentBuilder start from
     * each kind of caller.
     */
    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class<?> clazz) {
            super(context, clazz);
        }

        public IntentBuilder(Fragment fragment, Class<?> clazz) {
            super(fragment, clazz);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment, Class<?> clazz) {
            super(fragment, clazz);
        }

    }
}
