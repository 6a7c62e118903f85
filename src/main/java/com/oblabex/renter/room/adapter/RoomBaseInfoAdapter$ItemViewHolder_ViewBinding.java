/*
 * Fills the two TextView fields of RoomBaseInfoAdapter.ItemViewHolder from a row view and later
 * releases them. The constructor looks up each view by id in source and casts it to TextView.
 * unbind drops its own reference to the holder first and then nulls both fields, so a second
 * unbind finds no target and throws IllegalStateException.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomBaseInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RoomBaseInfoAdapter.ItemViewHolder target;

    @UiThread
    public RoomBaseInfoAdapter$ItemViewHolder_ViewBinding(RoomBaseInfoAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent from source, and the
        // quoted field name appears in that error message.
        target.mTvKeyName = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mTvKeyName'", TextView.class);
        target.mTvKeyValue = Utils.findRequiredViewAsType(source, R.id.tv_key_value, "field 'mTvKeyValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomBaseInfoAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvKeyName = null;
        target.mTvKeyValue = null;
    }
}
