/*
 * Looks up each annotated view of BindingPhoneActivity in the given source view and assigns it to
 * the matching field in one constructor pass. unbind later clears the same fields and drops the
 * target reference. A binding is therefore used once: it is built when bind runs and released by a
 * single unbind. Any change to the activity's view fields or layout ids has to be made in both
 * methods here too.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.renter.R;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view has another type, so one bad id stops the whole binding.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    target.phoneNumberTiLayout = Utils.findRequiredViewAsType(source, R.id.phone_number_ti_layout, "field 'phoneNumberTiLayout'", TextInputLayout.class);
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'pswEt'", EditText.class);
    target.pswTiLayout = Utils.findRequiredViewAsType(source, R.id.psw_ti_layout, "field 'pswTiLayout'", TextInputLayout.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    target.smsCodeTiLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_ti_layout, "field 'smsCodeTiLayout'", TextInputLayout.class);
    target.getSmsCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_sms_code_btn, "field 'getSmsCodeBtn'", Button.class);
    target.smsCodeLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_layout, "field 'smsCodeLayout'", RelativeLayout.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so views are not held after unbinding.
    target.toolBar = null;
    target.phoneNumberEt = null;
    target.phoneNumberTiLayout = null;
    target.pswEt = null;
    target.pswTiLayout = null;
    target.smsCodeEt = null;
    target.smsCodeTiLayout = null;
    target.getSmsCodeBtn = null;
    target.smsCodeLayout = null;
    target.confirmBtn = null;
  }
}
