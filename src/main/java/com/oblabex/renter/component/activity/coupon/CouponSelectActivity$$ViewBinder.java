/*
 * Attaches CouponSelectActivity's ten annotated view fields to its inflated layout and later
 * detaches them. bind looks up and casts each required view by id. The use-rules row also gets a
 * debounced click listener that calls clickUseRules. unbind nulls the same ten fields. The
 * activity's initViews reads rvCouponSelect, nsv and the loading views, so bind has to finish
 * first.
 */
package com.oblabex.renter.component.activity.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class CouponSelectActivity$$ViewBinder<T extends CouponSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any id missing from source makes findRequiredView throw with the quoted description, so
    // binding stops at the first absent view.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_coupon_count, "field 'tvCouponCount'");
    target.tvCouponCount = finder.castView(view, R.id.tv_coupon_count, "field 'tvCouponCount'");
    view = finder.findRequiredView(source, R.id.rv_coupon_select, "field 'rvCouponSelect'");
    target.rvCouponSelect = finder.castView(view, R.id.rv_coupon_select, "field 'rvCouponSelect'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
    target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
    view = finder.findRequiredView(source, R.id.ll_use_rules, "field 'llUseRules' and method 'clickUseRules'");
    target.llUseRules = finder.castView(view, R.id.ll_use_rules, "field 'llUseRules'");
    // The listener captures target, so taps reach clickUseRules for as long as the view lives,
    // while debouncing drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickUseRules();
      }
    });
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.image_loading_fail, "field 'imageLoadingFail'");
    target.imageLoadingFail = finder.castView(view, R.id.image_loading_fail, "field 'imageLoadingFail'");
    view = finder.findRequiredView(source, R.id.tv_loading_tips, "field 'tvLoadingTips'");
    target.tvLoadingTips = finder.castView(view, R.id.tv_loading_tips, "field 'tvLoadingTips'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_loading, "field 'llLoading'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind runs every bound field is null, so code running later must not touch them.
    target.title = null;
    target.toolbar = null;
    target.tvCouponCount = null;
    target.rvCouponSelect = null;
    target.nsv = null;
    target.llUseRules = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
  }
}
