/*
 * Sets the price item holder's price title, foregift type and Mogobao image fields in the
 * constructor, each from a call given the source view, a layout id and the field's name, and sets
 * all three back to null in unbind.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailRoomSelectDialogPriceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RoomDetailRoomSelectDialogPriceAdapter.ItemViewHolder target;

    public RoomDetailRoomSelectDialogPriceAdapter$ItemViewHolder_ViewBinding(RoomDetailRoomSelectDialogPriceAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.mTvPriceTitle = Utils.a(source, R.id.tv_price_title, "field 'mTvPriceTitle'", TextView.class);
        target.mTvForegiftType = Utils.a(source, R.id.tv_foregift_type, "field 'mTvForegiftType'", TextView.class);
        target.mImgMogobao = Utils.a(source, R.id.img_mogobao, "field 'mImgMogobao'", ImageView.class);
    }

    @Override
    public void unbind() {
        RoomDetailRoomSelectDialogPriceAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means a second unbind hits the null check above
        // and throws, so the fields are released at most once per binding.
        this.target = null;

        target.mTvPriceTitle = null;
        target.mTvForegiftType = null;
        target.mImgMogobao = null;
    }
}
