/*
 * Binds the views in SetPassWordActivity's layout to the activity's five annotated fields. Each
 * one is looked up by id under source and cast, and a missing view or wrong type throws. unbind
 * nulls the same fields once.
 */
package com.oblabex.renter.business.login.view;

import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class SetPassWordActivity_ViewBinding implements Unbinder {
  private SetPassWordActivity target;

  public SetPassWordActivity_ViewBinding(SetPassWordActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.passwordTiLayout = Utils.findRequiredViewAsType(source, R.id.password_ti_layout, "field 'passwordTiLayout'", TextInputLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", Button.class);
  }

  @Override
  public void unbind() {
    SetPassWordActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.passwordEt = null;
    target.passwordTiLayout = null;
    target.tvConfirm = null;
    target.btnSkip = null;
  }
}
