/*
 * Moves the tradeLogIds string extra into an InsuranceGetActivity, and offers intent builders for
 * launching that activity from a platform fragment, a support fragment or a context.
 */
package com.oblabex.renter.business.insurance.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;

public class InsuranceGetActivity_Router implements com.garmetor.router.binder.ExtraBinder {
    public static final String EXTRA_TRADELOGIDS = "tradeLogIds";

    @Override
    public void bind(Object target, Bundle extras) {
        // The cast throws unless target is an InsuranceGetActivity. With null extras or no such
        // key, tradeLogIds is left as it was.
        InsuranceGetActivity dist = (InsuranceGetActivity)target;
        if (extras != null) {
            if (extras.containsKey(EXTRA_TRADELOGIDS)) {
                dist.tradeLogIds = extras.getString(EXTRA_TRADELOGIDS);
            }
        }
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, InsuranceGetActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment, InsuranceGetActivity.class);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, InsuranceGetActivity.class);
    }

    /**
     * Only forwards to BaseIntentBuilder. The self type lets inherited chained calls keep
     * returning IntentBuilder.
     */
    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {
        public IntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public IntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }
    }

}
