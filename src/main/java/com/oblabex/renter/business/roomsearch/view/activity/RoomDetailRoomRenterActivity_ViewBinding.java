/*
 * Assigns the toolbar, rvRoomRenter and nsv fields of a RoomDetailRoomRenterActivity from a root
 * view when constructed, and nulls them again in unbind. It installs no click listeners.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailRoomRenterActivity_ViewBinding implements Unbinder {
    private RoomDetailRoomRenterActivity target;

    public RoomDetailRoomRenterActivity_ViewBinding(RoomDetailRoomRenterActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvRoomRenter = Utils.a(source, R.id.rv_room_renter, "field 'rvRoomRenter'", RecyclerView.class);
        target.nsv = Utils.a(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        RoomDetailRoomRenterActivity target = this.target;
        // The first unbind clears target, so a second call throws IllegalStateException rather
        // than touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvRoomRenter = null;
        target.nsv = null;
    }
}
