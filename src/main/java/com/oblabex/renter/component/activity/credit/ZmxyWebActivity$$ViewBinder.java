/*
 * Connects the web activity's toolbar, web view, progress bar and container layout to their views
 * in the inflated layout. It also reads the button tint color from resources. unbind clears the
 * four view references but leaves the color field as it is.
 */
package com.oblabex.renter.component.activity.credit;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class ZmxyWebActivity$$ViewBinder<T extends ZmxyWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.web, "field 'wv'");
    target.wv = finder.castView(view, R.id.web, "field 'wv'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.ly_web, "field 'lyWeb'");
    target.lyWeb = finder.castView(view, R.id.ly_web, "field 'lyWeb'");
    // The color is filled here, during binding, so it must happen before initWebView tints the
    // authorization button with it.
    target.color = finder.getContext(source).getResources().getColor(R.color.green_zmxy);
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.wv = null;
    target.pb = null;
    target.lyWeb = null;
  }
}
