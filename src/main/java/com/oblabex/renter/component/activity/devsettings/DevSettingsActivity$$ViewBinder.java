/*
 * Binds the developer settings views and wires two floating buttons to doLookLog and clickHttpLog
 * through debouncing click listeners. unbind nulls the seven fields but leaves the click listeners
 * attached to the views.
 */
package com.oblabex.renter.component.activity.devsettings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class DevSettingsActivity$$ViewBinder<T extends DevSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_host, "field 'hostEditText'");
    target.hostEditText = finder.castView(view, R.id.et_host, "field 'hostEditText'");
    view = finder.findRequiredView(source, R.id.switch_https, "field 'switchHttps'");
    target.switchHttps = finder.castView(view, R.id.switch_https, "field 'switchHttps'");
    view = finder.findRequiredView(source, R.id.et_port, "field 'etPort'");
    target.etPort = finder.castView(view, R.id.et_port, "field 'etPort'");
    view = finder.findRequiredView(source, R.id.switch_mock, "field 'switchMock'");
    target.switchMock = finder.castView(view, R.id.switch_mock, "field 'switchMock'");
    // fab_log is both a field and a click target, so one required lookup serves both, and a
    // missing view fails with a message naming the field and the method.
    view = finder.findRequiredView(source, R.id.fab_log, "field 'fabLog' and method 'doLookLog'");
    target.fabLog = finder.castView(view, R.id.fab_log, "field 'fabLog'");
    // The debouncing listener drops extra clicks that arrive before it re-enables itself, so one
    // tap starts at most one log screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doLookLog();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_ip, "field 'lyIp'");
    target.lyIp = finder.castView(view, R.id.ly_ip, "field 'lyIp'");
    // fab_httplog has only a click method and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fab_httplog, "method 'clickHttpLog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHttpLog();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.hostEditText = null;
    target.switchHttps = null;
    target.etPort = null;
    target.switchMock = null;
    target.fabLog = null;
    target.lyIp = null;
  }
}
