/*
 * Maps route extras onto RoomListActivity fields and offers intent builders for starting it. bind
 * copies six string values from the given bundle by their key constants. The static intent methods
 * wrap a context, a framework fragment or a support fragment in an IntentBuilder aimed at the
 * activity.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.inject.RouterInjector;

public class RoomListActivity_Router implements RouterInjector {
    /**
     * Key names for the six string extras; each key matches the name of the field it fills.
     */
    public static final String EXTRA_SOURCETYPE = "sourceType";
    public static final String EXTRA_RENTTYPES = "rentTypes";
    public static final String EXTRA_FLATSTAGS = "flatsTags";
    public static final String EXTRA_PAYTYPES = "payTypes";
    public static final String EXTRA_BROKERID = "brokerId";
    public static final String EXTRA_BRANDID = "brandId";

    /**
     * Only keys present in the bundle overwrite a field, and a null bundle leaves every field
     * unchanged. Values stay raw strings, and RoomListActivity parses them later.
     */
    @Override
    public void bind(Object target, Bundle savedInstanceState) {
        RoomListActivity t = (RoomListActivity) target;

        Bundle bundle = savedInstanceState;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_SOURCETYPE)) {
                t.sourceType = bundle.getString(EXTRA_SOURCETYPE);
            }
            if (bundle.containsKey(EXTRA_RENTTYPES)) {
                t.rentTypes = bundle.getString(EXTRA_RENTTYPES);
            }
            if (bundle.containsKey(EXTRA_FLATSTAGS)) {
                t.flatsTags = bundle.getString(EXTRA_FLATSTAGS);
            }
            if (bundle.containsKey(EXTRA_PAYTYPES)) {
                t.payTypes = bundle.getString(EXTRA_PAYTYPES);
            }
            if (bundle.containsKey(EXTRA_BROKERID)) {
                t.brokerId = bundle.getString(EXTRA_BROKERID);
            }
            if (bundle.containsKey(EXTRA_BRANDID)) {
                t.brandId = bundle.getString(EXTRA_BRANDID);
            }
        }
    }

    /**
     * Each overload only picks the starting point; extras are added through the returned builder's
     * chained calls.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, RoomListActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, RoomListActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment, RoomListActivity.class);
    }

    /**
     * Binds BaseIntentBuilder's type parameter to itself and forwards each of its three
     * constructors.
     */
    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class<?> cls) {
            super(context, cls);
        }

        public IntentBuilder(Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment, Class<?> cls) {
            super(supportFragment, cls);
        }
    }
}
