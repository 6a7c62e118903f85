/*
 * Fills the ImageView and TextView fields of RoomBrandPromiseAdapter.ItemViewHolder from a row
 * view and releases them again. The constructor finds each view by id in source and casts it to
 * the expected type. unbind clears its own holder reference before nulling the fields, so calling
 * it twice throws IllegalStateException.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomBrandPromiseAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RoomBrandPromiseAdapter.ItemViewHolder target;

    @UiThread
    public RoomBrandPromiseAdapter$ItemViewHolder_ViewBinding(RoomBrandPromiseAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // If image_key_logo is missing or is not an ImageView, ButterKnife throws and names
        // mImageKeyLogo in the message.
        target.mImageKeyLogo = Utils.findRequiredViewAsType(source, R.id.image_key_logo, "field 'mImageKeyLogo'", ImageView.class);
        target.mTvKeyValue = Utils.findRequiredViewAsType(source, R.id.tv_key_value, "field 'mTvKeyValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomBrandPromiseAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageKeyLogo = null;
        target.mTvKeyValue = null;
    }
}
