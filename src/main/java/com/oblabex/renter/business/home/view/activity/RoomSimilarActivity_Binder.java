/*
 * On construction, copies the "path_id" intent extra into the activity's pathId; a missing extra
 * leaves pathId null.
 */
package com.oblabex.renter.business.home.view.activity;

public class RoomSimilarActivity_Binder<T extends RoomSimilarActivity>  {
    public RoomSimilarActivity_Binder(T activity) {
		activity.pathId = activity.getIntent().getStringExtra("path_id");
	}
}
