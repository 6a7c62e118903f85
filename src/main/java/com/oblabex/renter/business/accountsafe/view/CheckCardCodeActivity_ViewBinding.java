/*
 * Fills CheckCardCodeActivity's view fields by looking up each id under the given root view, and
 * clears them again in unbind. Each lookup fails at once if the view is missing or is not of the
 * named type, so the layout and these fields must stay in step. The string passed with each lookup
 * names the field in that failure message.
 */
package com.oblabex.renter.business.accountsafe.view;

import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CheckCardCodeActivity_ViewBinding implements Unbinder {
  private CheckCardCodeActivity target;

  public CheckCardCodeActivity_ViewBinding(CheckCardCodeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.topHintTv = Utils.findRequiredViewAsType(source, R.id.top_hint_tv, "field 'topHintTv'", TextView.class);
    // The activity later replaces smsCodeEt, and cardEt below, with the EditTexts held by their
    // TextInputLayouts, so these two assignments are overwritten.
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    target.smsCodeTiLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_ti_layout, "field 'smsCodeTiLayout'", TextInputLayout.class);
    target.getSmsCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_sms_code_btn, "field 'getSmsCodeBtn'", Button.class);
    target.smsCodeLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_layout, "field 'smsCodeLayout'", RelativeLayout.class);
    target.cardEt = Utils.findRequiredViewAsType(source, R.id.card_et, "field 'cardEt'", EditText.class);
    target.cardTiLayout = Utils.findRequiredViewAsType(source, R.id.card_ti_layout, "field 'cardTiLayout'", TextInputLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CheckCardCodeActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.topHintTv = null;
    target.smsCodeEt = null;
    target.smsCodeTiLayout = null;
    target.getSmsCodeBtn = null;
    target.smsCodeLayout = null;
    target.cardEt = null;
    target.cardTiLayout = null;
    target.nextBtn = null;
  }
}
