/*
 * Finds each of CouponSelectActivity's views in the given source view, stores it in the matching
 * field, and wires the use-rules row to clickUseRules. Every lookup is required, so a missing id
 * or a wrong type fails inside the constructor. unbind reverses this by nulling the fields and
 * detaching the click listener, and it may run only once.
 */
package com.oblabex.renter.business.coupon.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CouponSelectActivity_ViewBinding implements Unbinder {
  private CouponSelectActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's llUseRules field has
   * been cleared.
   */
  private View viewUseRules;

  @UiThread
  public CouponSelectActivity_ViewBinding(final CouponSelectActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.rvCouponSelect = Utils.findRequiredViewAsType(source, R.id.rv_coupon_select, "field 'rvCouponSelect'", RecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // The row is looked up once and serves both as the llUseRules field and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_use_rules, "field 'llUseRules' and method 'clickUseRules'");
    target.llUseRules = Utils.castView(view, R.id.ll_use_rules, "field 'llUseRules'", LinearLayout.class);
    viewUseRules = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // clickUseRules once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUseRules();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSelectActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCouponCount = null;
    target.rvCouponSelect = null;
    target.nsv = null;
    target.llUseRules = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;

    viewUseRules.setOnClickListener(null);
    viewUseRules = null;
  }
}
