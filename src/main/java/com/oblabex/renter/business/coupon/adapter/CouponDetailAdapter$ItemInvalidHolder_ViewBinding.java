/*
 * Connects the seven views of one inflated invalid-coupon row to the fields of a
 * CouponDetailAdapter.ItemInvalidHolder, and can release them again. The constructor finds each
 * view by id in the row and stores it on the holder. unbind drops the holder reference first and
 * then nulls every field, so it can run at most once per binding.
 */
package com.oblabex.renter.business.coupon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CouponDetailAdapter$ItemInvalidHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only from construction until the first unbind; null afterwards marks the bindings
     * as cleared.
     */
    private CouponDetailAdapter.ItemInvalidHolder target;

    @UiThread
    public CouponDetailAdapter$ItemInvalidHolder_ViewBinding(CouponDetailAdapter.ItemInvalidHolder target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field description, if the id is absent from the row or
        // the view has another class, so the row layout must hold all seven ids.
        target.mTvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'mTvYuan'", TextView.class);
        target.mTvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'mTvCouponAmount'", TextView.class);
        target.mAmountFrame = Utils.findRequiredViewAsType(source, R.id.amount_frame, "field 'mAmountFrame'", RelativeLayout.class);
        target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
        target.mTvCouponTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type_desc, "field 'mTvCouponTypeDesc'", TextView.class);
        target.mTvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'mTvCouponDate'", TextView.class);
        target.mImageCouponDate = Utils.findRequiredViewAsType(source, R.id.image_coupon_date, "field 'mImageCouponDate'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponDetailAdapter.ItemInvalidHolder target = this.target;
        // A second unbind stops here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvYuan = null;
        target.mTvCouponAmount = null;
        target.mAmountFrame = null;
        target.mTvCouponName = null;
        target.mTvCouponTypeDesc = null;
        target.mTvCouponDate = null;
        target.mImageCouponDate = null;
    }
}
