/*
 * Binds LoginInvalidActivity's views by id and routes the re-login and exit button clicks to its
 * clickReLogin and clickExit methods. The two button views are kept here so that unbind can remove
 * the listeners it installed as well as null the activity's fields.
 */
package com.oblabex.renter.business.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class LoginInvalidActivity_ViewBinding implements Unbinder {
  private LoginInvalidActivity target;

  /**
   * Held so that unbind can remove the click listener set on it.
   */
  private View reloginView;

  /**
   * The exit button is looked up only for its click and is never stored on the activity.
   */
  private View exitView;

  @UiThread
  public LoginInvalidActivity_ViewBinding(LoginInvalidActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ContentLoadingProgressBar.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_relogin, "field 'btnRelogin' and method 'clickReLogin'");
    target.btnRelogin = Utils.castView(view, R.id.btn_relogin, "field 'btnRelogin'", Button.class);
    reloginView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'clickExit'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginInvalidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.loading = null;
    target.layoutBtn = null;
    target.btnRelogin = null;

    // Removing the listeners breaks the link from the views back to the old activity.
    reloginView.setOnClickListener(null);
    reloginView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
