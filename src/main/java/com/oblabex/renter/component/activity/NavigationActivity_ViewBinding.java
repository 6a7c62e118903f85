/*
 * Looks up NavigationActivity's guideline, splash view, logo and content layout, and routes clicks
 * on the entry view to its onClick. unbind nulls those fields and detaches the click listener.
 * Each required lookup fails immediately if its id is missing or holds a view of another type.
 */
package com.oblabex.renter.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.widget.mgsplashview.SplashView;
import com.oblabex.renter.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  /**
   * Kept only so that unbind can remove the click listener it installs.
   */
  private View entryView;

  @UiThread
  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    View view;
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    target.splashView = Utils.findRequiredViewAsType(source, R.id.splash_view, "field 'splashView'", SplashView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.rrContent = Utils.findRequiredViewAsType(source, R.id.rr_content, "field 'rrContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_entry, "method 'onClick'");
    entryView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // enterHome twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter rather than the field, so the click still
        // reaches the activity after unbind nulls this.target, until the listener is removed.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideline = null;
    target.splashView = null;
    target.ivLogo = null;
    target.rrContent = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    entryView.setOnClickListener(null);
    entryView = null;
  }
}
