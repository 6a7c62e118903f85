/*
 * Fills the annotated view and color fields of ReqBrowserActivity from its inflated layout, and
 * clears the view fields again on unbind. The constructor finds each view by id, checks it against
 * the field's type, and resolves the color to an int once.
 */
package com.oblabex.renter.business.mogobrowser;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ReqBrowserActivity_ViewBinding implements Unbinder {
  private ReqBrowserActivity target;

  public ReqBrowserActivity_ViewBinding(ReqBrowserActivity target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the view is missing or has a different
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.lyWeb = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'lyWeb'", RelativeLayout.class);
    Context context = source.getContext();
    target.color = ContextCompat.getColor(context, R.color.colorControlActivated);
  }

  @Override
  public void unbind() {
    ReqBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of running again; color is a
    // primitive and is left as it is.
    this.target = null;

    target.toolbar = null;
    target.web = null;
    target.pb = null;
    target.lyWeb = null;
  }
}
