/*
 * Creates a fragment for a route through the target's public no-argument constructor and gives it
 * the request arguments. Interceptors run first with a null context; outcomes go to the callback.
 */
package com.garmetor.android.aladdin.navigator;

import android.app.Fragment;

import com.garmetor.android.aladdin.exception.AladdinException;

public class FragmentNavigator<R> extends RouteRequest<R> {
    @Override
    public R create() {

        if (super.intercept(null)) {
            return null;
        }

        if (target == null) {
            if (callback != null) {
                callback.onError(new AladdinException("Not found!"));
            }
            return null;
        }

        Object result = null;

        try {
            Object instance = target.getConstructor().newInstance();

            // Both platform and AndroidX fragments receive args; any other instance is returned
            // without them.
            if (instance instanceof Fragment) {
                ((Fragment) instance).setArguments(args);
            } else if (instance instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) instance).setArguments(args);
            }

            if (callback != null) {
                callback.onSuccess();
            }

            result = instance;
        } catch (Exception e) {
            // A failure in the constructor or in onSuccess lands here, so the callback sees
            // onError and null is returned.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }

        return (R) result;
    }

    FragmentNavigator(RouteRequestBuilder builder) {
        super(builder);
    }

}
