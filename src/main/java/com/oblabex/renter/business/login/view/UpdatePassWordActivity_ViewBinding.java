/*
 * Assigns UpdatePassWordActivity's toolbar, password field and its layout, and the confirm and
 * skip buttons from the view tree by id; unbind nulls them again. Lookups throw when a view is
 * missing or of the wrong type, and unbind throws if called twice because the first call clears
 * target.
 */
package com.oblabex.renter.business.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.renter.R;

public class UpdatePassWordActivity_ViewBinding implements Unbinder {
  private UpdatePassWordActivity target;

  @UiThread
  public UpdatePassWordActivity_ViewBinding(UpdatePassWordActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.passwordTiLayout = Utils.findRequiredViewAsType(source, R.id.password_ti_layout, "field 'passwordTiLayout'", TextInputLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", Button.class);
  }

  /**
   * Unlike the login-invalid binding, no listeners were set here, so only the fields are cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    UpdatePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.passwordEt = null;
    target.passwordTiLayout = null;
    target.tvConfirm = null;
    target.btnSkip = null;
  }
}
