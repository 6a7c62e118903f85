/*
 * Starts RoomDetailNewActivity and reads its extras back. The static intent methods return an
 * IntentBuilder for a Context, a framework Fragment or a support Fragment. bind copies roomId,
 * sourceType and source from a Bundle into the activity under the EXTRA_ keys, so whatever fills
 * that Bundle must use these same keys.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.ExtraBinder;

public class RoomDetailNewActivity_Router implements ExtraBinder {
    /**
     * These keys differ from the path_roomId extra that RoomDetailNewActivity_Binder reads for the
     * same roomId field.
     */
    public static final String EXTRA_ROOMID = "roomId";
    public static final String EXTRA_SOURCETYPE = "sourceType";
    public static final String EXTRA_SOURCE = "source";

    @Override
    public void bind(Object target, Bundle bundle) {
        // Throws ClassCastException when target is not a RoomDetailNewActivity.
        RoomDetailNewActivity typedTarget = (RoomDetailNewActivity) target;
        // A null bundle leaves all three fields untouched, and each key is copied only when
        // present, so an absent key never overwrites an existing value.
        if (bundle != null) {

            if (bundle.containsKey(EXTRA_ROOMID)) {
                typedTarget.roomId = bundle.getString(EXTRA_ROOMID);
            }
            if (bundle.containsKey(EXTRA_SOURCETYPE)) {
                typedTarget.sourceType = bundle.getString(EXTRA_SOURCETYPE);
            }
            if (bundle.containsKey(EXTRA_SOURCE)) {
                typedTarget.source = bundle.getString(EXTRA_SOURCE);
            }
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, RoomDetailNewActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, RoomDetailNewActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment, RoomDetailNewActivity.class);
    }

    /**
     * Passes itself as BaseIntentBuilder's type argument; each constructor only forwards its
     * launch source and the activity class.
     */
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

    }
}
