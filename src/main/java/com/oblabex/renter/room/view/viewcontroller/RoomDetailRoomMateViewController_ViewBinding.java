/*
 * Connects a RoomDetailRoomMateViewController to its arrow, title row and renter list. The
 * constructor finds each required view by id inside source and stores it on the target. unbind
 * nulls the three fields and releases the target, and throws IllegalStateException if called a
 * second time.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailRoomMateViewController_ViewBinding implements Unbinder {
    private RoomDetailRoomMateViewController target;

    @UiThread
    public RoomDetailRoomMateViewController_ViewBinding(RoomDetailRoomMateViewController target, View source) {
        this.target = target;

        // The arrow field takes the iv_right_arrow id. A layout missing any of these ids fails
        // here with the quoted field name.
        target.imageRoomRenterArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'imageRoomRenterArrow'", ImageView.class);
        target.llRoomRenterTitle = Utils.findRequiredViewAsType(source, R.id.ll_room_renter_title, "field 'llRoomRenterTitle'", LinearLayout.class);
        target.rvRoomRenter = Utils.findRequiredViewAsType(source, R.id.rv_room_renter, "field 'rvRoomRenter'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomDetailRoomMateViewController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageRoomRenterArrow = null;
        target.llRoomRenterTitle = null;
        target.rvRoomRenter = null;
    }
}
