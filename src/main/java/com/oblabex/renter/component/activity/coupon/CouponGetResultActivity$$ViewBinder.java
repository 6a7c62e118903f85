/*
 * Binds and unbinds the eighteen view fields of CouponGetResultActivity for ButterKnife, and wires
 * a click on tv_my_coupon to the activity's clickToMyCoupon. bind looks up each id in the source,
 * casts the view to the field's type and stores it on the target. Because bind's target parameter
 * is final, the anonymous listener can capture the target and call back into it later. unbind
 * nulls the same eighteen fields in the same order, so the activity must not touch them
 * afterwards.
 */
package com.oblabex.renter.component.activity.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class CouponGetResultActivity$$ViewBinder<T extends CouponGetResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids throws at that id, and the
   * fields after it stay unset. The description string is what ButterKnife puts in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.image_left, "field 'imageLeft'");
    target.imageLeft = finder.castView(view, R.id.image_left, "field 'imageLeft'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    target.tvYuan = finder.castView(view, R.id.tv_yuan, "field 'tvYuan'");
    view = finder.findRequiredView(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'");
    target.tvCouponAmount = finder.castView(view, R.id.tv_coupon_amount, "field 'tvCouponAmount'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_type_desc, "field 'tvCouponTypeDesc'");
    target.tvCouponTypeDesc = finder.castView(view, R.id.tv_coupon_type_desc, "field 'tvCouponTypeDesc'");
    view = finder.findRequiredView(source, R.id.tv_coupon_date, "field 'tvCouponDate'");
    target.tvCouponDate = finder.castView(view, R.id.tv_coupon_date, "field 'tvCouponDate'");
    view = finder.findRequiredView(source, R.id.card_coupon, "field 'cardCoupon'");
    target.cardCoupon = finder.castView(view, R.id.card_coupon, "field 'cardCoupon'");
    // The description names both the field and the click method, because this one view serves both
    // bindings, and an error at this lookup concerns both.
    view = finder.findRequiredView(source, R.id.tv_my_coupon, "field 'tvMyCoupon' and method 'clickToMyCoupon'");
    target.tvMyCoupon = finder.castView(view, R.id.tv_my_coupon, "field 'tvMyCoupon'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores a click that arrives right after one it accepted, so a
        // quick double tap starts only one clickToMyCoupon call and one new screen.
        @Override public void doClick(android.view.View v) {
          target.clickToMyCoupon(
          );
        }
      });
    // The success and failure panels are both bound, because loadData toggles their visibility
    // depending on the status code.
    view = finder.findRequiredView(source, R.id.ll_get_coupon_success, "field 'llGetCouponSuccess'");
    target.llGetCouponSuccess = finder.castView(view, R.id.ll_get_coupon_success, "field 'llGetCouponSuccess'");
    view = finder.findRequiredView(source, R.id.tv_title_fail, "field 'tvTitleFail'");
    target.tvTitleFail = finder.castView(view, R.id.tv_title_fail, "field 'tvTitleFail'");
    view = finder.findRequiredView(source, R.id.tv_content_fail, "field 'tvContentFail'");
    target.tvContentFail = finder.castView(view, R.id.tv_content_fail, "field 'tvContentFail'");
    view = finder.findRequiredView(source, R.id.tv_coupon_get_rules, "field 'tvCouponGetRules'");
    target.tvCouponGetRules = finder.castView(view, R.id.tv_coupon_get_rules, "field 'tvCouponGetRules'");
    view = finder.findRequiredView(source, R.id.ll_get_coupon_fail, "field 'llGetCouponFail'");
    target.llGetCouponFail = finder.castView(view, R.id.ll_get_coupon_fail, "field 'llGetCouponFail'");
    // nsv and parent are bound like the others, even though loadData never reads them.
    view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
    target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
  }

  /**
   * Only the fields are cleared. The click listener set in bind stays attached to the view itself.
   */
  @Override public void unbind(T target) {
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
  }
}
