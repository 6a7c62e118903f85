/*
 * Binds the sixteen views of the coupon payment screen to the activity's fields and attaches its
 * two click handlers. bind finds each view by id, casts it to the field's type, and wraps the
 * coupon-select row and the next button in DebouncingOnClickListener so each tap calls into the
 * activity. unbind clears all sixteen fields. It does not remove the listeners from the views.
 */
package com.oblabex.renter.component.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.AsyncButton;

public class CouponPayActivity$$ViewBinder<T extends CouponPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners capture it, and they call its methods
   * for as long as the views live.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // Each castView fails with the quoted field text if the view at that id is not of the field's
    // type.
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
    // The description names both the field and the handler, so a missing id is reported for both.
    view = finder.findRequiredView(source, R.id.ll_coupon_select, "field 'llCouponSelect' and method 'clickCouponSelect'");
    target.llCouponSelect = finder.castView(view, R.id.ll_coupon_select, "field 'llCouponSelect'");
    // DebouncingOnClickListener drops a click that comes in before the previous click's re-enable
    // has run, so a fast double tap does not open the selection screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickCouponSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
    target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
    view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tv_pay_amount, "field 'tvPayAmount'");
    // The pay button is found as a View and cast to AsyncButton, so the layout must use that
    // widget at this id.
    view = finder.findRequiredView(source, R.id.btn_coupon_pay_next, "field 'btnCouponPayNext' and method 'clickCouponPayNext'");
    target.btnCouponPayNext = finder.castView(view, R.id.btn_coupon_pay_next, "field 'btnCouponPayNext'");
    // The same debouncing applies here, which stops a double tap from launching the payment screen
    // twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickCouponPayNext();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_button, "field 'llBottomButton'");
    target.llBottomButton = finder.castView(view, R.id.ll_bottom_button, "field 'llBottomButton'");
    // The root coordinator layout is bound last. It is only stored, nothing else is attached to
    // it.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
  }

  /**
   * unbind nulls the fields, but the click listeners remain on the views and still reference
   * target.
   */
  @Override public void unbind(T target) {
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
