/*
 * Wires the views of one wish-list row into the fields of its WishAdapter.MyViewHolder, and later
 * clears them. The constructor looks up each view by id inside the row's root view and assigns it
 * to the matching holder field. unbind sets each of those fields back to null and forgets the
 * target. Because the target is cleared on the first unbind, each binding can be unbound only
 * once.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class WishAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WishAdapter.MyViewHolder target;

  @UiThread
  public WishAdapter$MyViewHolder_ViewBinding(WishAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the row layout or
    // the view has another type. A layout edit that drops or retypes any of these ids therefore
    // breaks row creation.
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'img'", ImageView.class);
    target.checkfavorite = Utils.findRequiredViewAsType(source, R.id.checkfavorite, "field 'checkfavorite'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    // This is the one lookup without a type check, matching the plain View type of viewIsRented in
    // the holder.
    target.viewIsRented = Utils.findRequiredView(source, R.id.layout_isRented, "field 'viewIsRented'");
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTextView'", TextView.class);
    target.similarTextView = Utils.findRequiredViewAsType(source, R.id.tv_similar, "field 'similarTextView'", TextView.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'descLayout'", LinearLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.view, "field 'parentView'", FrameLayout.class);
    target.layoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'layoutAttrType'", LinearLayout.class);
    target.ll_monthpay_event = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'll_monthpay_event'", LinearLayout.class);
    target.ivCouponReduction = Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishAdapter.MyViewHolder target = this.target;
    // The first call nulls the target, so any later call lands here and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference lets the holder outlive its row views without keeping them in
    // memory.
    target.img = null;
    target.checkfavorite = null;
    target.titleTextView = null;
    target.viewIsRented = null;
    target.priceTextView = null;
    target.descTextView = null;
    target.similarTextView = null;
    target.descLayout = null;
    target.parentView = null;
    target.layoutAttrType = null;
    target.ll_monthpay_event = null;
    target.ivCouponReduction = null;
  }
}
