/*
 * Binds the single tvName TextView of RoomDetailRoomSelectDialogAdapter.ItemViewHolder from a row
 * view and clears it later. The constructor finds tv_name in source and casts it. unbind nulls its
 * holder reference before clearing the field, so a repeated unbind throws IllegalStateException.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class  RoomDetailRoomSelectDialogAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private  RoomDetailRoomSelectDialogAdapter.ItemViewHolder target;

    @UiThread
    public  RoomDetailRoomSelectDialogAdapter$ItemViewHolder_ViewBinding( RoomDetailRoomSelectDialogAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // If tv_name is missing, ButterKnife throws and names tvName in the message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
         RoomDetailRoomSelectDialogAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
    }
}
