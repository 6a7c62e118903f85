/*
 * Binds the views in ResetPassWordActivity's layout to the activity's fields, and clears them
 * again. The constructor looks up six views by id under source, casts each one to its field's type
 * and assigns it; a missing view or a wrong type throws. unbind nulls those same six fields and
 * may be called only once.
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

public class ResetPassWordActivity_ViewBinding implements Unbinder {
  private ResetPassWordActivity target;

  public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.setPasswordEt = Utils.findRequiredViewAsType(source, R.id.set_password_et, "field 'setPasswordEt'", EditText.class);
    target.setPasswordTiLayout = Utils.findRequiredViewAsType(source, R.id.set_password_ti_layout, "field 'setPasswordTiLayout'", TextInputLayout.class);
    target.setPasswordAginEt = Utils.findRequiredViewAsType(source, R.id.set_password_agin_et, "field 'setPasswordAginEt'", EditText.class);
    target.setPasswordAginTiLayout = Utils.findRequiredViewAsType(source, R.id.set_password_agin_ti_layout, "field 'setPasswordAginTiLayout'", TextInputLayout.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPassWordActivity target = this.target;
    // target is cleared before the fields are nulled, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.setPasswordEt = null;
    target.setPasswordTiLayout = null;
    target.setPasswordAginEt = null;
    target.setPasswordAginTiLayout = null;
    target.confirmBtn = null;
  }
}
