/*
 * Wires the five views of a RoomAccessRecordAdapter.ItemViewHolder to its row layout and clears
 * them again. The constructor keeps the holder and fills two plain divider Views and three
 * TextViews. Each lookup throws if its id is absent, so a layout missing any one of them fails
 * before the holder is used. unbind drops the held target first and then sets every field to null.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomAccessRecordAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RoomAccessRecordAdapter.ItemViewHolder target;

    @UiThread
    public RoomAccessRecordAdapter$ItemViewHolder_ViewBinding(RoomAccessRecordAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // findRequiredView returns a plain View; the adapter only changes the visibility of the
        // two divider lines.
        target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
        // Utils throws if tv_access_time is missing or is not a TextView; the same rule applies to
        // the two TextView lookups that follow.
        target.mTvAccessTime = Utils.findRequiredViewAsType(source, R.id.tv_access_time, "field 'mTvAccessTime'", TextView.class);
        target.mTvAccessCellPhone = Utils.findRequiredViewAsType(source, R.id.tv_access_cell_phone, "field 'mTvAccessCellPhone'", TextView.class);
        target.mTvAccessRecordDesc = Utils.findRequiredViewAsType(source, R.id.tv_access_record_desc, "field 'mTvAccessRecordDesc'", TextView.class);
        target.mViewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomAccessRecordAdapter.ItemViewHolder target = this.target;
        // The first call sets target to null, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTopLine = null;
        target.mTvAccessTime = null;
        target.mTvAccessCellPhone = null;
        target.mTvAccessRecordDesc = null;
        target.mViewBottomLine = null;

    }
}
