// Stand-in for MobAPI's weather service: no weather server can be reached here, so each query answers onError (after the caller returns, on the main thread).
package com.mob.mobapi.apis;

import android.os.Handler;
import android.os.Looper;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;

public class Weather implements API {

    /** The action a query by city name answers with. */
    public static final int ACTION_QUERY = 1;

    private final String appKey;

    public Weather(String appKey) {
        this.appKey = appKey;
    }

    public void queryByCityName(final String city, final APICallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Weather.this, ACTION_QUERY,
                        new IllegalStateException("no weather service for " + city + (appKey == null ? " (no app key)" : "")));
            }
        });
    }
}
