/*
 * Copies the roomId and sourceType strings from a launch Bundle into a RoomSimilarActivity's
 * fields. A null bundle or a missing key leaves the matching field unchanged.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class RoomSimilarActivityBinder implements Binder2 {
    private static final String roomId = "roomId";
    private static final String sourceType = "sourceType";

    @Override
    @SuppressWarnings("ALL")
    public void bind(Object target, Bundle bundle) {
        // The target must be a RoomSimilarActivity, or this cast throws ClassCastException.
        RoomSimilarActivity activity = (RoomSimilarActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(roomId)) {
                activity.roomId = (String) bundle.getString(roomId);
            }
            if (bundle.containsKey(sourceType)) {
                activity.sourceType = (String) bundle.getString(sourceType);
            }
        }
    }
}
