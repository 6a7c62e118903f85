/*
 * Binds tvPriceTitle on RoomDetailRoomSelectDialogPriceAdapter.ItemViewHolder to the
 * tv_price_title view and releases it on unbind. The holder reference is cleared before the field,
 * so a second unbind throws IllegalStateException.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailRoomSelectDialogPriceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RoomDetailRoomSelectDialogPriceAdapter.ItemViewHolder target;

    @UiThread
    public RoomDetailRoomSelectDialogPriceAdapter$ItemViewHolder_ViewBinding(RoomDetailRoomSelectDialogPriceAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // ButterKnife throws if tv_price_title is missing, naming tvPriceTitle in the error.
        target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomDetailRoomSelectDialogPriceAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPriceTitle = null;
    }
}
