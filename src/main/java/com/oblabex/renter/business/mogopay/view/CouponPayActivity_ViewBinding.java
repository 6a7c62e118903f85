/*
 * Fills the coupon payment screen's view fields from its layout, wires two clicks to the
 * activity's handlers, and undoes both on unbind. Unbind may run only once. The binding keeps the
 * two clickable views so their listeners can be removed after the fields are cleared. Any missing
 * or mistyped view makes the constructor throw.
 */
package com.oblabex.renter.business.mogopay.view;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.AsyncButton;

/**
 * The views and clicks of CouponPayActivity, as its ButterKnife 7 CouponPayActivity$$ViewBinder binds
 * them, in the form the served ButterKnife looks up.
 */
public class CouponPayActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; that null marks the binding as cleared.
     */
    private CouponPayActivity target;
    /**
     * Kept only so unbind can detach the listener after the activity's own field is nulled.
     */
    private View llCouponSelectView;
    private View btnCouponPayNextView;

    /**
     * target is final because the anonymous listeners call its handlers.
     */
    public CouponPayActivity_ViewBinding(final CouponPayActivity target, View source) {
        this.target = target;
        // Reused for both clickable views: each is found once, cast into its field, then given its
        // listener.
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.tvBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'tvBillTitle'", TextView.class);
        target.tvTitleFail = Utils.findRequiredViewAsType(source, R.id.tv_title_fail, "field 'tvTitleFail'", TextView.class);
        target.imageCoupon = Utils.findRequiredViewAsType(source, R.id.image_coupon, "field 'imageCoupon'", ImageView.class);
        target.tvCouponSelectDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_select_desc, "field 'tvCouponSelectDesc'", TextView.class);
        // findRequiredView followed by castView keeps the plain View for the listener. The message
        // names both the field and the method, so a missing id tells what needed it.
        view = Utils.findRequiredView(source, R.id.ll_coupon_select, "field 'llCouponSelect' and method 'clickCouponSelect'");
        target.llCouponSelect = Utils.castView(view, R.id.ll_coupon_select, "field 'llCouponSelect'", LinearLayout.class);
        llCouponSelectView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
        // thread, so a quick double tap calls clickCouponSelect once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCouponSelect();
            }
        });
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_coupon_pay_next, "field 'btnCouponPayNext' and method 'clickCouponPayNext'");
        target.btnCouponPayNext = Utils.castView(view, R.id.btn_coupon_pay_next, "field 'btnCouponPayNext'", AsyncButton.class);
        btnCouponPayNextView = view;
        // The next-step button gets the same debounce and calls clickCouponPayNext.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCouponPayNext();
            }
        });
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        CouponPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails at the check above instead of running the
        // cleanup twice.
        this.target = null;

        target.title = null;
        target.toolbar = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
        target.tvBillTitle = null;
        target.tvTitleFail = null;
        target.imageCoupon = null;
        target.tvCouponSelectDesc = null;
        target.llCouponSelect = null;
        target.nsv = null;
        target.tvPayAmount = null;
        target.btnCouponPayNext = null;
        target.llBottomButton = null;
        target.parent = null;

        // Listeners are removed through the saved views, since the fields on target were just
        // nulled. This stops later clicks from reaching an unbound activity.
        llCouponSelectView.setOnClickListener(null);
        llCouponSelectView = null;
        btnCouponPayNextView.setOnClickListener(null);
        btnCouponPayNextView = null;
    }
}
