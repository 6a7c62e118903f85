/*
 * Binds the detail screen's views to the activity's fields and connects the open button to
 * onOpenBtnClicked, then undoes both. Each lookup in the constructor throws if its id is missing
 * or of the wrong type. unbind clears the fields and the click listener once and rejects any
 * repeat call.
 */
package com.oblabex.renter.business.coupon.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View openButton;

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", FrameLayout.class);
    // Here the error text names the method that needs the view, not a field.
    View view = Utils.findRequiredView(source, R.id.open_btn, "method 'onOpenBtnClicked'");
    openButton = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // onOpenBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBtnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerview = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
    target.mBottomLayout = null;

    // Removing the listener stops the button from holding a reference to the activity.
    openButton.setOnClickListener(null);
    openButton = null;
  }
}
