/*
 * Connects the eight views of one inflated available-coupon row to the fields of a
 * CouponDetailAdapter.ItemViewHolder, and can release them again. Construction binds every view
 * once. unbind clears the holder reference and then each field, and may follow only once.
 */
package com.oblabex.renter.business.coupon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CouponDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind.
   */
  private CouponDetailAdapter.ItemViewHolder target;

  @UiThread
  public CouponDetailAdapter$ItemViewHolder_ViewBinding(CouponDetailAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field
    // description in the message.
    target.mTvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'mTvYuan'", TextView.class);
    target.mTvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'mTvCouponAmount'", TextView.class);
    target.mAmountFrame = Utils.findRequiredViewAsType(source, R.id.amount_frame, "field 'mAmountFrame'", RelativeLayout.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvCouponTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type_desc, "field 'mTvCouponTypeDesc'", TextView.class);
    target.mTvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'mTvCouponDate'", TextView.class);
    target.mImageCouponDate = Utils.findRequiredViewAsType(source, R.id.image_coupon_date, "field 'mImageCouponDate'", ImageView.class);
    // The QR image is the one view this row binds that the invalid row does not, so this layout
    // also needs qr_code_iv.
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call throw instead of touching the holder
    // again.
    this.target = null;

    target.mTvYuan = null;
    target.mTvCouponAmount = null;
    target.mAmountFrame = null;
    target.mTvCouponName = null;
    target.mTvCouponTypeDesc = null;
    target.mTvCouponDate = null;
    target.mImageCouponDate = null;
    target.qrCodeView = null;
  }
}
