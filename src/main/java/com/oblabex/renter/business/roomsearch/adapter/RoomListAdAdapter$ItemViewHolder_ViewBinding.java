/*
 * Looks up five views of an ad row by id through ButterKnife's findRequiredViewAsType and stores
 * them in the holder, so construction fails with an exception if any required view is absent or
 * not of the expected type. unbind sets all five fields back to null.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.widget.view.RoundImageView;

public class RoomListAdAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RoomListAdAdapter.ItemViewHolder target;

    public RoomListAdAdapter$ItemViewHolder_ViewBinding(RoomListAdAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.ivRoom = Utils.findRequiredViewAsType(source, R.id.ivRoom, "field 'ivRoom'", RoundImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    }

    @Override
    public void unbind() {
        RoomListAdAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before its fields, so a second unbind finds null at the check above
        // and throws instead of clearing again.
        this.target = null;

        target.ivRoom = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivAd = null;
    }
}
