/*
 * Connects CouponGetResultActivity's annotated fields and its click handler to the views of a
 * given root. The constructor looks up each view by id, checks its type and assigns it to the
 * matching activity field. It also attaches a debouncing click listener to the my-coupon view that
 * calls clickToMyCoupon. unbind clears every one of those fields and the listener, and it may be
 * called only once per binding.
 */
package com.oblabex.renter.business.coupon.view;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CouponGetResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; unbind treats that null as the sign that the binding is already
     * cleared.
     */
    private CouponGetResultActivity target;
    /**
     * Holds the clicked view so that unbind can detach its listener after the activity's field has
     * been cleared.
     */
    private View tvMyCouponView;

    public CouponGetResultActivity_ViewBinding(CouponGetResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted description names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", ImageView.class);
        target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
        target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.tvCouponTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type_desc, "field 'tvCouponTypeDesc'", TextView.class);
        target.tvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tvCouponDate'", TextView.class);
        target.cardCoupon = Utils.findRequiredViewAsType(source, R.id.card_coupon, "field 'cardCoupon'", CardView.class);
        // Looked up once as a plain View because it serves both the tvMyCoupon field and the click
        // method. The description therefore names both.
        View tvMyCouponView = Utils.findRequiredView(source, R.id.tv_my_coupon, "field 'tvMyCoupon' and method 'clickToMyCoupon'");
        // castView checks the type separately, so a type mismatch is reported against the field
        // alone.
        target.tvMyCoupon = Utils.castView(tvMyCouponView, R.id.tv_my_coupon, "field 'tvMyCoupon'", TextView.class);
        this.tvMyCouponView = tvMyCouponView;
        // The debouncing listener drops a click that follows another too closely, so rapid taps do
        // not open the coupon screen twice.
        tvMyCouponView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickToMyCoupon();
            }
        });
        target.llGetCouponSuccess = Utils.findRequiredViewAsType(source, R.id.ll_get_coupon_success, "field 'llGetCouponSuccess'", LinearLayout.class);
        target.tvTitleFail = Utils.findRequiredViewAsType(source, R.id.tv_title_fail, "field 'tvTitleFail'", TextView.class);
        target.tvContentFail = Utils.findRequiredViewAsType(source, R.id.tv_content_fail, "field 'tvContentFail'", TextView.class);
        target.tvCouponGetRules = Utils.findRequiredViewAsType(source, R.id.tv_coupon_get_rules, "field 'tvCouponGetRules'", TextView.class);
        target.llGetCouponFail = Utils.findRequiredViewAsType(source, R.id.ll_get_coupon_fail, "field 'llGetCouponFail'", LinearLayout.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        CouponGetResultActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields on
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a failure part-way still marks the binding as used.
        this.target = null;

        target.title = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.imageLeft = null;
        target.tvYuan = null;
        target.tvCouponAmount = null;
        target.tvCouponName = null;
        target.tvCouponTypeDesc = null;
        target.tvCouponDate = null;
        target.cardCoupon = null;
        target.tvMyCoupon = null;
        target.llGetCouponSuccess = null;
        target.tvTitleFail = null;
        target.tvContentFail = null;
        target.tvCouponGetRules = null;
        target.llGetCouponFail = null;
        target.nsv = null;
        target.parent = null;

        // Detaches the listener so the view no longer refers to the activity through the anonymous
        // listener.
        tvMyCouponView.setOnClickListener(null);
        tvMyCouponView = null;
    }
}
