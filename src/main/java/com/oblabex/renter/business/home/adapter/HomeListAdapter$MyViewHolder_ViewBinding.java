/*
 * Looks up each child view of a list item by resource id and stores it into the matching field of
 * a HomeListAdapter.MyViewHolder, then clears those fields again in unbind. The constructor runs
 * on the UI thread with the inflated item view as source, and each lookup fails with the quoted
 * field description if the id is absent or the view has a different type. Calling unbind a second
 * time throws, because the first call drops the holder reference.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class HomeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled and later cleared; it becomes null once unbind has run, and
   * that null is what marks the bindings as released.
   */
  private HomeListAdapter.MyViewHolder target;

  @UiThread
  public HomeListAdapter$MyViewHolder_ViewBinding(HomeListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'img'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    // A plain lookup with no cast, because this field is declared as a generic View.
    target.viewIsRented = Utils.findRequiredView(source, R.id.layout_isRented, "field 'viewIsRented'");
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTextView'", TextView.class);
    target.addDescTextView = Utils.findRequiredViewAsType(source, R.id.tv_addDesc, "field 'addDescTextView'", TextView.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'descLayout'", LinearLayout.class);
    target.addDescLayout = Utils.findRequiredViewAsType(source, R.id.layout_adddesc, "field 'addDescLayout'", ViewGroup.class);
    // The view with id view is stored as cardView, which the adapter uses as the click and
    // long-click target of the whole item.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.view, "field 'cardView'", FrameLayout.class);
    target.scoreDesc = Utils.findRequiredViewAsType(source, R.id.txt_score_desc, "field 'scoreDesc'", TextView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'scoreText'", TextView.class);
    target.scoreImg = Utils.findRequiredViewAsType(source, R.id.img_score, "field 'scoreImg'", ImageView.class);
    target.ll_monthpay_event = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'll_monthpay_event'", LinearLayout.class);
    target.btnSimilar = Utils.findRequiredViewAsType(source, R.id.btn_similar, "field 'btnSimilar'", Button.class);
    target.ivCouponReduction = Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind: the reference is cleared on the first call, so a repeated
    // call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the item views be collected even if the holder object itself lives
    // on after the binding is released.
    target.img = null;
    target.dateTextView = null;
    target.titleTextView = null;
    target.viewIsRented = null;
    target.priceTextView = null;
    target.descTextView = null;
    target.addDescTextView = null;
    target.descLayout = null;
    target.addDescLayout = null;
    target.cardView = null;
    target.scoreDesc = null;
    target.scoreText = null;
    target.scoreImg = null;
    target.ll_monthpay_event = null;
    target.btnSimilar = null;
    target.ivCouponReduction = null;
  }
}
