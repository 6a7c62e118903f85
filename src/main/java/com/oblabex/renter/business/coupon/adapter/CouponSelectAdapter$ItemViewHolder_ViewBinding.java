/*
 * Binds each view of a coupon-selection row to the matching field of its view holder, and later
 * clears those fields. The constructor looks up every id inside the given row view. unbind nulls
 * the fields once and rejects any later call.
 */
package com.oblabex.renter.business.coupon.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CouponSelectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder until unbind; a null value marks the bindings as already cleared.
   */
  private CouponSelectAdapter.ItemViewHolder target;

  @UiThread
  public CouponSelectAdapter$ItemViewHolder_ViewBinding(CouponSelectAdapter.ItemViewHolder target,
                                                        View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponUseDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_use_desc, "field 'tvCouponUseDesc'", TextView.class);
    target.tvCouponTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type_desc, "field 'tvCouponTypeDesc'", TextView.class);
    // This one is kept as a plain View, so no type check is made.
    target.viewCouponUseDesc = Utils.findRequiredView(source, R.id.view_coupon_use_desc, "field 'viewCouponUseDesc'");
    target.tvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tvCouponDate'", TextView.class);
    target.cbCoupon = Utils.findRequiredViewAsType(source, R.id.cb_coupon, "field 'cbCoupon'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSelectAdapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the guard above catches any repeat call even if clearing
    // the fields fails.
    this.target = null;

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
