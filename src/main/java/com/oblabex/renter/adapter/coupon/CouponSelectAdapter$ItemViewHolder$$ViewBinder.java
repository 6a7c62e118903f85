/*
 * Fills the eight view fields of a CouponSelectAdapter item holder from its inflated row, and
 * later clears them. bind looks up each id; it casts the view to the field's type, except for the
 * plain View field. unbind sets every field back to null. The holder's constructor calls
 * ButterKnife.bind, which reaches this binder.
 */
package com.oblabex.renter.adapter.coupon;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class CouponSelectAdapter$ItemViewHolder$$ViewBinder<T extends CouponSelectAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id, then casts it to the field's type. The quoted text names the
    // field in the error raised when the layout has no such view.
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    target.tvYuan = finder.castView(view, R.id.tv_yuan, "field 'tvYuan'");
    view = finder.findRequiredView(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'");
    target.tvCouponAmount = finder.castView(view, R.id.tv_coupon_amount, "field 'tvCouponAmount'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_use_desc, "field 'tvCouponUseDesc'");
    target.tvCouponUseDesc = finder.castView(view, R.id.tv_coupon_use_desc, "field 'tvCouponUseDesc'");
    view = finder.findRequiredView(source, R.id.tv_coupon_type_desc, "field 'tvCouponTypeDesc'");
    target.tvCouponTypeDesc = finder.castView(view, R.id.tv_coupon_type_desc, "field 'tvCouponTypeDesc'");
    view = finder.findRequiredView(source, R.id.view_coupon_use_desc, "field 'viewCouponUseDesc'");
    // No cast is needed here because viewCouponUseDesc is declared as a plain View.
    target.viewCouponUseDesc = view;
    view = finder.findRequiredView(source, R.id.tv_coupon_date, "field 'tvCouponDate'");
    target.tvCouponDate = finder.castView(view, R.id.tv_coupon_date, "field 'tvCouponDate'");
    view = finder.findRequiredView(source, R.id.cb_coupon, "field 'cbCoupon'");
    target.cbCoupon = finder.castView(view, R.id.cb_coupon, "field 'cbCoupon'");
  }

  @Override
  public void unbind(T target) {
    // Clears all the fields bind filled, so the holder no longer refers to the row's views.
    target.tvYuan = null;
    target.tvCouponAmount = null;
    target.tvCouponName = null;
    target.tvCouponUseDesc = null;
    target.tvCouponTypeDesc = null;
    target.viewCouponUseDesc = null;
    target.tvCouponDate = null;
    target.cbCoupon = null;
  }
}
