/*
 * Binds the price label and range bar of the price-range row onto its holder when the holder is
 * built, and releases both references on unbind. Unbind can run only once for each binding.
 */
package com.oblabex.renter.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.common.R;
import com.oblabex.renter.common.widget.rangebar.RangeBar;

public class RoomMoreFilterAdapter$RangeBarViewHolder_ViewBinding implements Unbinder {
    private RoomMoreFilterAdapter.RangeBarViewHolder target;

    @UiThread
    public RoomMoreFilterAdapter$RangeBarViewHolder_ViewBinding(RoomMoreFilterAdapter.RangeBarViewHolder target, View source) {
        this.target = target;
        // Each lookup throws when the id is missing or the view has another type, so the holder
        // never gets a null field from binding.
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.common_txt_price, "field 'txtPrice'", TextView.class);
        target.mRangeBar = Utils.findRequiredViewAsType(source, R.id.common_rangebar, "field 'mRangeBar'", RangeBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMoreFilterAdapter.RangeBarViewHolder target = this.target;
        // Because target is cleared before the fields, any later unbind fails with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPrice = null;
        target.mRangeBar = null;
    }
}
