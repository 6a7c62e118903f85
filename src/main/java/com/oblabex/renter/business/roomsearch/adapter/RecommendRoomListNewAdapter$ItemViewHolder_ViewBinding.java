/*
 * Wires the nine views of a recommended-room row into the fields of
 * RecommendRoomListNewAdapter.ItemViewHolder using ButterKnife. The constructor looks up each view
 * by id in the source view and casts it to the field's type. It fails with an error naming the
 * field if an id is missing or the view has another type. unbind clears the same fields and may
 * run only once. ButterKnife.bind in the holder's constructor is what creates this binding.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;

public class RecommendRoomListNewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as released.
     */
    private RecommendRoomListNewAdapter.ItemViewHolder target;

    @UiThread
    public RecommendRoomListNewAdapter$ItemViewHolder_ViewBinding(RecommendRoomListNewAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // The quoted text names the field in the error thrown when img_icon is absent or is not a
        // RoundImageView.
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", RoundImageView.class);
        target.ivCouponReduction = Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'mTxtInfo'", TextView.class);
        target.mImgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'mImgLoc'", ImageView.class);
        target.mTxtSubwayInfo = Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'mTxtSubwayInfo'", TextView.class);
        target.mLayoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'mLayoutAttrType'", LinearLayout
                .class);
        target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
        target.mTxtPublishTime = Utils.findRequiredViewAsType(source, R.id.txt_publishTime, "field 'mTxtPublishTime'", TextView
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendRoomListNewAdapter.ItemViewHolder target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        // Dropping each view reference lets the row's views be freed even if the holder object
        // lives on.
        target.mImgIcon = null;
        target.ivCouponReduction = null;
        target.mTxtTitle = null;
        target.mTxtInfo = null;
        target.mImgLoc = null;
        target.mTxtSubwayInfo = null;
        target.mLayoutAttrType = null;
        target.mTxtPrice = null;
        target.mTxtPublishTime = null;
    }
}
