/*
 * Attaches the six child views of a brand card's view holder by their ids when the holder is
 * created. unbind nulls all six fields and throws if it is called a second time.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.widget.CircleImageView;

public class MGChoicestBrandRoomsLayout$MyViewHolder_ViewBinding implements Unbinder {
    private MGChoicestBrandRoomsLayout.MyViewHolder target;

    @UiThread
    public MGChoicestBrandRoomsLayout$MyViewHolder_ViewBinding(MGChoicestBrandRoomsLayout.MyViewHolder target, View source) {
        this.target = target;

        // The lookup casts to RoundImageView and CircleImageView, so the card layout must declare
        // views of these exact types at these ids.
        target.ivRoom = Utils.findRequiredViewAsType(source, R.id.ivRoom, "field 'ivRoom'", RoundImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.rbStars = Utils.findRequiredViewAsType(source, R.id.rbStars, "field 'rbStars'", AppCompatRatingBar.class);
        // The id iv_ad fills the field ivAd. Because the lookup is required, every card layout
        // must contain this view even when the ad is hidden.
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MGChoicestBrandRoomsLayout.MyViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a repeated unbind fails at the null check
        // above.
        this.target = null;

        target.ivRoom = null;
        target.tvTitle = null;
        target.ivIcon = null;
        target.tvName = null;
        target.rbStars = null;
        target.ivAd = null;
    }
}
