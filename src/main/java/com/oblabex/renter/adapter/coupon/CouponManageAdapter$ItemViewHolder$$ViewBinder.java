/*
 * Fills the seven view fields of a CouponManageAdapter item holder from its inflated row, and
 * later clears them. bind looks up each id, casts the view to the field's type and stores it on
 * the holder. unbind sets the same fields back to null. ButterKnife.bind in the holder's
 * constructor is what reaches this binder.
 */
package com.oblabex.renter.adapter.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class CouponManageAdapter$ItemViewHolder$$ViewBinder<T extends CouponManageAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds the view by id, then castView converts it to the field's declared
    // type. The quoted text names the field in the error ButterKnife raises when the layout has no
    // such view.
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
    view = finder.findRequiredView(source, R.id.image_coupon_date, "field 'imageCouponDate'");
    target.imageCouponDate = finder.castView(view, R.id.image_coupon_date, "field 'imageCouponDate'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind filled, in the same order, so the holder stops referring to the
    // row's views.
    target.imageLeft = null;
    target.tvYuan = null;
    target.tvCouponAmount = null;
    target.tvCouponName = null;
    target.tvCouponTypeDesc = null;
    target.tvCouponDate = null;
    target.imageCouponDate = null;
  }
}
