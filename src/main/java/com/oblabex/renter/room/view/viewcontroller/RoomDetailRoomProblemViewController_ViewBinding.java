/*
 * Pairs with RoomDetailRoomProblemViewController. The constructor looks up layout_complain as a
 * required LinearLayout and then throws a NullPointerException through throw null. unbind throws
 * IllegalStateException while target is null, which it always is here, because the field is never
 * assigned.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailRoomProblemViewController_ViewBinding implements Unbinder {
    private RoomDetailRoomProblemViewController target;

    @UiThread
    public RoomDetailRoomProblemViewController_ViewBinding(RoomDetailRoomProblemViewController controller, View source) {
        LinearLayout llComplain = Utils.findRequiredViewAsType(source, R.id.layout_complain, "field 'layoutComplain'", LinearLayout.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        throw null;
    }
}
