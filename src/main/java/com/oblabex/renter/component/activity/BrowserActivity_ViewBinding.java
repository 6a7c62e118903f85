/*
 * Fills four view fields of a BrowserActivity (toolbar, web view, progress bar and layout) from
 * Utils.a calls on the given root view, and unbind sets them back to null. Unbind may be called
 * only once.
 */
package com.oblabex.renter.component.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    // Each field receives the value returned for its id and expected class, together with a
    // description naming the field.
    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wv = Utils.a(source, R.id.web, "field 'wv'", WebView.class);
    target.pb = Utils.a(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.lyWeb = Utils.a(source, R.id.ly_web, "field 'lyWeb'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.toolbar = null;
    target.wv = null;
    target.pb = null;
    target.lyWeb = null;
  }
}
