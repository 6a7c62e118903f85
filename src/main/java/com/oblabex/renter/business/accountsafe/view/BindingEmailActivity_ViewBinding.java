/*
 * Looks up each view of BindingEmailActivity by id under the given root and assigns it to the
 * matching field. Utils.findRequiredViewAsType throws, naming the field, when a view is missing or
 * has the wrong type. unbind clears those fields again.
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

public class BindingEmailActivity_ViewBinding implements Unbinder {
  private BindingEmailActivity target;

  @UiThread
  public BindingEmailActivity_ViewBinding(BindingEmailActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    // emailEt and emailCodeEt set here are replaced in the activity's initView by the EditTexts
    // inside their TextInputLayouts.
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.emailTiLayout = Utils.findRequiredViewAsType(source, R.id.email_ti_layout, "field 'emailTiLayout'", TextInputLayout.class);
    target.emailCodeEt = Utils.findRequiredViewAsType(source, R.id.email_code_et, "field 'emailCodeEt'", EditText.class);
    target.emailCodeTiLayout = Utils.findRequiredViewAsType(source, R.id.email_code_ti_layout, "field 'emailCodeTiLayout'", TextInputLayout.class);
    target.getEmailCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_email_code_btn, "field 'getEmailCodeBtn'", Button.class);
    target.emailCodeLayout = Utils.findRequiredViewAsType(source, R.id.email_code_layout, "field 'emailCodeLayout'", RelativeLayout.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingEmailActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used before the view fields are released.
    this.target = null;

    // Nulling every view field drops the activity's references to the views.
    target.toolBar = null;
    target.emailEt = null;
    target.emailTiLayout = null;
    target.emailCodeEt = null;
    target.emailCodeTiLayout = null;
    target.getEmailCodeBtn = null;
    target.emailCodeLayout = null;
    target.confirmBtn = null;
  }
}
