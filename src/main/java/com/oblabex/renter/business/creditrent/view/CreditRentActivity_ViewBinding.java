/*
 * Binds CreditRentActivity's annotated fields to views found under a given root. It also attaches
 * click listeners that call the activity's three navigation methods. The constructor does every
 * lookup at once. unbind later clears each field and detaches the listeners, and it can succeed
 * only once per instance.
 */
package com.oblabex.renter.business.creditrent.view;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CreditRentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CreditRentActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View llCreditRentView;

  private View llCreditFootprintView;

  private View btnZmxyAuthorizeView;

  public CreditRentActivity_ViewBinding(final CreditRentActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent under source or the view is not of the expected
    // type. The quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvCreditRentDesc = Utils.findRequiredViewAsType(source, R.id.tv_credit_rent_desc, "field 'tvCreditRentDesc'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.ll_credit_rent, "field 'llCreditRent' and method 'goToCreditRent'");
    target.llCreditRent = Utils.castView(view, R.id.ll_credit_rent, "field 'llCreditRent'", LinearLayout.class);
    llCreditRentView = view;
    // DebouncingOnClickListener ignores further taps until the main thread runs the re-enable it
    // posts, so a quick double tap calls goToCreditRent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCreditRent();
      }
    });
    target.tvCreditFootprintDesc = Utils.findRequiredViewAsType(source, R.id.tv_credit_footprint_desc, "field 'tvCreditFootprintDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_credit_footprint, "field 'llCreditFootprint' and method 'goToCreditFootPrint'");
    target.llCreditFootprint = Utils.castView(view, R.id.ll_credit_footprint, "field 'llCreditFootprint'", LinearLayout.class);
    llCreditFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCreditFootPrint();
      }
    });
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_zmxy_authorize, "field 'btnZmxyAuthorize' and method 'goToZmxyAuthorize'");
    target.btnZmxyAuthorize = Utils.castView(view, R.id.btn_zmxy_authorize, "field 'btnZmxyAuthorize'", Button.class);
    btnZmxyAuthorizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToZmxyAuthorize();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.cardCreditRent = Utils.findRequiredViewAsType(source, R.id.card_credit_rent, "field 'cardCreditRent'", CardView.class);
  }

  @Override
  public void unbind() {
    CreditRentActivity target = this.target;
    // A second call fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.tvCreditRentDesc = null;
    target.llCreditRent = null;
    target.tvCreditFootprintDesc = null;
    target.llCreditFootprint = null;
    target.nsv = null;
    target.btnZmxyAuthorize = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
    target.cardCreditRent = null;

    // The anonymous listeners capture target, so detaching them drops the views' references to the
    // activity.
    llCreditRentView.setOnClickListener(null);
    llCreditRentView = null;
    llCreditFootprintView.setOnClickListener(null);
    llCreditFootprintView = null;
    btnZmxyAuthorizeView.setOnClickListener(null);
    btnZmxyAuthorizeView = null;
  }
}
