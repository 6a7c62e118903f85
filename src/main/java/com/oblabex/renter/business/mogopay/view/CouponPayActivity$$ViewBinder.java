/*
 * Connects CouponPayActivity's view fields to its inflated layout and later detaches them. bind
 * runs once per inflated layout: for each field it looks up a required view by id under source,
 * casts it to the field's declared type and stores it on target. On the coupon selector row and
 * the next button it also installs click listeners that call back into the activity. unbind only
 * clears the same sixteen fields, so bind must run before any field is read and unbind belongs
 * after the views are no longer used.
 */
package com.oblabex.renter.business.mogopay.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class CouponPayActivity$$ViewBinder<T extends CouponPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single local view is reused for every lookup, so each listener must be set right
        // after its own lookup, before view is reassigned to the next id.
        View view;
        // findRequiredView throws with the description string when the id is absent, so a layout
        // lacking any of these ids stops binding at that field.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
        view = finder.findRequiredView(source, R.id.image_loading_fail, "field 'imageLoadingFail'");
        target.imageLoadingFail = finder.castView(view, R.id.image_loading_fail, "field 'imageLoadingFail'");
        view = finder.findRequiredView(source, R.id.tv_loading_tips, "field 'tvLoadingTips'");
        target.tvLoadingTips = finder.castView(view, R.id.tv_loading_tips, "field 'tvLoadingTips'");
        view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
        target.llLoading = finder.castView(view, R.id.ll_loading, "field 'llLoading'");
        view = finder.findRequiredView(source, R.id.tv_bill_title, "field 'tvBillTitle'");
        target.tvBillTitle = finder.castView(view, R.id.tv_bill_title, "field 'tvBillTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_fail, "field 'tvTitleFail'");
        target.tvTitleFail = finder.castView(view, R.id.tv_title_fail, "field 'tvTitleFail'");
        view = finder.findRequiredView(source, R.id.image_coupon, "field 'imageCoupon'");
        target.imageCoupon = finder.castView(view, R.id.image_coupon, "field 'imageCoupon'");
        view = finder.findRequiredView(source, R.id.tv_coupon_select_desc, "field 'tvCouponSelectDesc'");
        target.tvCouponSelectDesc = finder.castView(view, R.id.tv_coupon_select_desc, "field 'tvCouponSelectDesc'");
        // The description names both the field and the click method, so a missing view reports
        // both bindings at once.
        view = finder.findRequiredView(source, R.id.ll_coupon_select, "field 'llCouponSelect' and method 'clickCouponSelect'");
        target.llCouponSelect = finder.castView(view, R.id.ll_coupon_select, "field 'llCouponSelect'");
        // The debouncing listener ignores repeated clicks until ButterKnife re-enables clicks on
        // the main thread, so a quick double tap calls clickCouponSelect once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCouponSelect();
            }
        });
        view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
        target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
        view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'tvPayAmount'");
        target.tvPayAmount = finder.castView(view, R.id.tv_pay_amount, "field 'tvPayAmount'");
        // Same pattern as the coupon row: the view is stored as a field and then, through the same
        // reference, wired to clickCouponPayNext.
        view = finder.findRequiredView(source, R.id.btn_coupon_pay_next, "field 'btnCouponPayNext' and method 'clickCouponPayNext'");
        target.btnCouponPayNext = finder.castView(view, R.id.btn_coupon_pay_next, "field 'btnCouponPayNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCouponPayNext();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bottom_button, "field 'llBottomButton'");
        target.llBottomButton = finder.castView(view, R.id.ll_bottom_button, "field 'llBottomButton'");
        view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
        target.parent = finder.castView(view, R.id.parent, "field 'parent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity drop its references to the view tree; the click
        // listeners stay on the views and still point at target.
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
    }
}
