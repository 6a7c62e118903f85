/*
 * Looks up the web activity's toolbar, WebView, progress bar and container by id from the source
 * view and stores them in its fields. It also resolves a color resource through the source's
 * context. unbind may run only once and nulls the view fields, while the int color keeps its
 * value.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ZmxyAuthorizeWebActivity_ViewBinding implements Unbinder {
  private ZmxyAuthorizeWebActivity target;

  public ZmxyAuthorizeWebActivity_ViewBinding(ZmxyAuthorizeWebActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.web, "field 'wv'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.lyWeb = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'lyWeb'", RelativeLayout.class);

    Context context = source.getContext();
    // ContextCompat resolves the color through the source view's context in a way that works
    // across API levels.
    target.color = ContextCompat.getColor(context, R.color.green_zmxy);
  }

  @Override
  public void unbind() {
    ZmxyAuthorizeWebActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.wv = null;
    target.pb = null;
    target.lyWeb = null;
  }
}
