/*
 * Binds the activities container from an inflated layout into the controller's llRoomActive field
 * and clears that field on unbind; a missing or mis-typed view makes the constructor throw.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailActivitiesViewController_ViewBinding implements Unbinder {
    private RoomDetailActivitiesViewController target;

    @UiThread
    public RoomDetailActivitiesViewController_ViewBinding(RoomDetailActivitiesViewController target, View source) {
        this.target = target;

        target.llRoomActive = Utils.findRequiredViewAsType(source, R.id.ll_room_active, "field 'llRoomActive'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomDetailActivitiesViewController target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoomActive = null;
    }
}
