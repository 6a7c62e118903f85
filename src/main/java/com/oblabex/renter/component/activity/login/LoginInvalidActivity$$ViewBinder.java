/*
 * Connects LoginInvalidActivity's annotated fields to views found in the given source and adds
 * click listeners that call its clickReLogin and clickExit methods; unbind clears those fields
 * again.
 */
package com.oblabex.renter.component.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class LoginInvalidActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.login.LoginInvalidActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.layout_btn, "field 'layoutBtn'");
    target.layoutBtn = finder.castView(view, R.id.layout_btn, "field 'layoutBtn'");
    view = finder.findRequiredView(source, R.id.btn_relogin, "field 'btnRelogin' and method 'clickReLogin'");
    target.btnRelogin = finder.castView(view, R.id.btn_relogin, "field 'btnRelogin'");
    // The debouncing listener drops taps that arrive too close together, so a quick double press
    // triggers one call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickReLogin();
      }
    });
    // The exit button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'clickExit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickExit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.content = null;
    target.loading = null;
    target.layoutBtn = null;
    target.btnRelogin = null;
  }
}
