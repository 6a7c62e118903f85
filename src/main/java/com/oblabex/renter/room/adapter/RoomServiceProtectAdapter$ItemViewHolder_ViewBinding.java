/*
 * Binds the three views of a RoomServiceProtectAdapter.ItemViewHolder and releases them through
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in the source view and
 * casts it into the holder's fields. unbind clears those fields and the stored target, and it may
 * run only once.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.oblabex.renter.room.R;

public class RoomServiceProtectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a repeated unbind.
     */
    private RoomServiceProtectAdapter.ItemViewHolder target;

    @UiThread
    public RoomServiceProtectAdapter$ItemViewHolder_ViewBinding(RoomServiceProtectAdapter.ItemViewHolder target, View source) {
        this.target = target;
        // The quoted field name is used in the error message when the view is missing or is not of
        // the requested type.
        target.mImageKeyLogo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_key_logo, "field 'mImageKeyLogo'", ImageView.class);
        target.mTvKeyName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mTvKeyName'", TextView.class);
        target.mTvKeyValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_key_value, "field 'mTvKeyValue'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RoomServiceProtectAdapter.ItemViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mImageKeyLogo = null;
        target.mTvKeyName = null;
        target.mTvKeyValue = null;
    }
}
