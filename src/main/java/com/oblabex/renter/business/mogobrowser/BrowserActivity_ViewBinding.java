/*
 * Copies the toolbar, WebView, progress bar and container of a BrowserActivity from a view tree
 * into its fields, and unbind sets them back to null. The bindings can be cleared only once.
 */
package com.oblabex.renter.business.mogobrowser;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. Setting it to null marks the bindings as cleared.
   */
  private BrowserActivity target;

  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at construction when an id is missing or has the wrong type.
    // That is what lets the activity's WebView setup and progress callbacks use these fields
    // without checks.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.lyWeb = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'lyWeb'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    // A second unbind throws here instead of clearing the fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.web = null;
    target.pb = null;
    target.lyWeb = null;
  }
}
