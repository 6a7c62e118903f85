/*
 * Wires the views of the pay-password update screen into the activity's fields and later clears
 * them. The constructor looks up each required view in source by id and type. Unbind drops those
 * references so the activity no longer holds its views, and it can run only once per binding.
 */
package com.oblabex.renter.business.accountsafe.view;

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

public class UpdatePayPassWordActivity_ViewBinding implements Unbinder {
  private UpdatePayPassWordActivity target;

  @UiThread
  public UpdatePayPassWordActivity_ViewBinding(UpdatePayPassWordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given type, and
    // the quoted field name appears in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.setPasswordEt = Utils.findRequiredViewAsType(source, R.id.set_password_et, "field 'setPasswordEt'", EditText.class);
    target.setPayPasswordTiLayout = Utils.findRequiredViewAsType(source, R.id.set_pay_password_ti_layout, "field 'setPayPasswordTiLayout'", TextInputLayout.class);
    target.setPayPasswordAgin = Utils.findRequiredViewAsType(source, R.id.set_pay_password_agin, "field 'setPayPasswordAgin'", EditText.class);
    target.setPayPasswordAginTiLayout = Utils.findRequiredViewAsType(source, R.id.set_pay_password_agin_ti_layout, "field 'setPayPasswordAginTiLayout'", TextInputLayout.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePayPassWordActivity target = this.target;
    // A second unbind call lands here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.setPasswordEt = null;
    target.setPayPasswordTiLayout = null;
    target.setPayPasswordAgin = null;
    target.setPayPasswordAginTiLayout = null;
    target.confirmBtn = null;
  }
}
