/*
 * Connects CreditRentWebActivity's annotated fields to views in the layout and wires the protocol
 * row's click to clickBottomProtocal. The constructor looks up each view by id, and each
 * description string names the field in the error raised when a required view is missing or has
 * the wrong type. unbind reverses this exactly once: it nulls the fields and removes the click
 * listener, and any second call throws.
 */
package com.oblabex.renter.business.creditrent.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CreditRentWebActivity_ViewBinding implements Unbinder {
  private CreditRentWebActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View protocalClickView;

  @UiThread
  public CreditRentWebActivity_ViewBinding(final CreditRentWebActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.viewProtocalLine = Utils.findRequiredView(source, R.id.view_protocal_line, "field 'viewProtocalLine'");
    // One lookup serves both the field and the click method, so the description names both.
    view = Utils.findRequiredView(source, R.id.ll_protocal, "field 'llProtocal' and method 'clickBottomProtocal'");
    target.llProtocal = Utils.castView(view, R.id.ll_protocal, "field 'llProtocal'", LinearLayout.class);
    protocalClickView = view;
    // The debouncing listener guards against rapid repeated taps before calling
    // clickBottomProtocal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottomProtocal();
      }
    });
    target.tvZmxyAuthorize = Utils.findRequiredViewAsType(source, R.id.tv_zmxy_authorize, "field 'tvZmxyAuthorize'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditRentWebActivity target = this.target;
    // Clearing target first makes any repeated unbind fail immediately instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pbWeb = null;
    target.web = null;
    target.viewProtocalLine = null;
    target.llProtocal = null;
    target.tvZmxyAuthorize = null;
    target.llContent = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    protocalClickView.setOnClickListener(null);
    protocalClickView = null;
  }
}
