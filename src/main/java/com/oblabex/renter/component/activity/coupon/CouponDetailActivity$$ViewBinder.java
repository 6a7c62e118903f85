/*
 * Binds and unbinds the eleven annotated view fields of CouponDetailActivity for ButterKnife. bind
 * looks up each layout id in the source, casts the view to the field's type and stores it on the
 * target. unbind nulls the same eleven fields. The description strings name the field each id
 * feeds, and ButterKnife puts them in the error it raises when a required view is missing or has
 * the wrong type.
 */
package com.oblabex.renter.component.activity.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class CouponDetailActivity$$ViewBinder<T extends CouponDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids stops binding at that id
   * with an exception rather than leaving the field null. Fields after the failing one are not set
   * either.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, since every view is cast and stored before the next
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.ll_coupon_name, "field 'llCouponName'");
    target.llCouponName = finder.castView(view, R.id.ll_coupon_name, "field 'llCouponName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'");
    target.tvCouponAmount = finder.castView(view, R.id.tv_coupon_amount, "field 'tvCouponAmount'");
    view = finder.findRequiredView(source, R.id.tv_coupon_type_desc, "field 'tvCouponTypeDesc'");
    target.tvCouponTypeDesc = finder.castView(view, R.id.tv_coupon_type_desc, "field 'tvCouponTypeDesc'");
    view = finder.findRequiredView(source, R.id.image_coupon_detail, "field 'imageCouponDetail'");
    target.imageCouponDetail = finder.castView(view, R.id.image_coupon_detail, "field 'imageCouponDetail'");
    view = finder.findRequiredView(source, R.id.image_coupon_out_date, "field 'imageCouponOutDate'");
    target.imageCouponOutDate = finder.castView(view, R.id.image_coupon_out_date, "field 'imageCouponOutDate'");
    view = finder.findRequiredView(source, R.id.rv_coupon_detail, "field 'rvCouponDetail'");
    target.rvCouponDetail = finder.castView(view, R.id.rv_coupon_detail, "field 'rvCouponDetail'");
    view = finder.findRequiredView(source, R.id.tv_coupon_num, "field 'tvCouponNum'");
    target.tvCouponNum = finder.castView(view, R.id.tv_coupon_num, "field 'tvCouponNum'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    target.tvYuan = finder.castView(view, R.id.tv_yuan, "field 'tvYuan'");
  }

  /**
   * Clears exactly the fields bind set, so the activity's view fields must not be used again until
   * bind runs.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.tvCouponName = null;
    target.llCouponName = null;
    target.tvCouponAmount = null;
    target.tvCouponTypeDesc = null;
    target.imageCouponDetail = null;
    target.imageCouponOutDate = null;
    target.rvCouponDetail = null;
    target.tvCouponNum = null;
    target.tvYuan = null;
  }
}
