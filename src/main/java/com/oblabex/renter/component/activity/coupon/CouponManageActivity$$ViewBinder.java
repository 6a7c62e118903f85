/*
 * Connects CouponManageActivity's annotated view fields to its inflated layout and later clears
 * them. bind looks up each required view by id and casts it into the matching field. It also gives
 * the use-rules row a debounced click listener that calls clickUseRules. unbind sets the same
 * eleven fields back to null. bind must finish before the activity touches any of these fields.
 */
package com.oblabex.renter.component.activity.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class CouponManageActivity$$ViewBinder<T extends CouponManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, so a
    // layout lacking any of these ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_coupon_count, "field 'tvCouponCount'");
    target.tvCouponCount = finder.castView(view, R.id.tv_coupon_count, "field 'tvCouponCount'");
    view = finder.findRequiredView(source, R.id.tv_coupon_count_out_date, "field 'tvCouponCountOutDate'");
    target.tvCouponCountOutDate = finder.castView(view, R.id.tv_coupon_count_out_date, "field 'tvCouponCountOutDate'");
    view = finder.findRequiredView(source, R.id.rv_coupon_manage, "field 'rvCouponManage'");
    target.rvCouponManage = finder.castView(view, R.id.rv_coupon_manage, "field 'rvCouponManage'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
    target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.image_loading_fail, "field 'imageLoadingFail'");
    target.imageLoadingFail = finder.castView(view, R.id.image_loading_fail, "field 'imageLoadingFail'");
    view = finder.findRequiredView(source, R.id.tv_loading_tips, "field 'tvLoadingTips'");
    target.tvLoadingTips = finder.castView(view, R.id.tv_loading_tips, "field 'tvLoadingTips'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_loading, "field 'llLoading'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.ll_use_rules, "field 'llUseRules' and method 'clickUseRules'");
    target.llUseRules = finder.castView(view, R.id.ll_use_rules, "field 'llUseRules'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap opens the rules
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickUseRules();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound view field is null, so the activity must not use them from then on.
    target.title = null;
    target.toolbar = null;
    target.tvCouponCount = null;
    target.tvCouponCountOutDate = null;
    target.rvCouponManage = null;
    target.nsv = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
    target.llUseRules = null;
  }
}
