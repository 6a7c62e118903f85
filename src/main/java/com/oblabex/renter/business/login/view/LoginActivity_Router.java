/*
 * Links LoginActivity's redirect field to its launch intent. Static factories start an
 * IntentBuilder for LoginActivity from a Context, a platform Fragment or a support Fragment.
 * IntentBuilder.redirect stores the value under EXTRA_REDIRECT, the same key that bind later reads
 * back into the activity, so both sides must keep that key in step.
 */
package com.oblabex.renter.business.login.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

public class LoginActivity_Router implements com.garmetor.router.binder.RouterBinder {

    public static final String EXTRA_REDIRECT = "redirect";

    @Override public void bind(Object target, Bundle bundle) {
        LoginActivity m = (LoginActivity) target;
        Bundle b = bundle;
        // A null bundle or an absent key leaves m.redirect untouched; a key that is present but
        // mapped to null sets it to null.
        if (b != null && b.containsKey(EXTRA_REDIRECT)) {
            m.redirect = b.getString(EXTRA_REDIRECT);
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, LoginActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, LoginActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment, LoginActivity.class);
    }

    public static class IntentBuilder extends com.garmetor.router.builder.BaseIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public IntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public IntentBuilder redirect(String redirect) {
            return super.putExtra(EXTRA_REDIRECT, redirect);
        }
    }
}
