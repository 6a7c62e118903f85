/*
 * Binds the views of CheckSMSCodeActivity. The constructor looks up each view by ID in source and
 * stores it in the matching field of target, and ButterKnife's findRequiredViewAsType fails if a
 * view is missing or has a different type. unbind clears the stored target and then every bound
 * field. It can be called only once, because the cleared target makes a second call throw.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.renter.R;

public class CheckSMSCodeActivity_ViewBinding implements Unbinder {
	private CheckSMSCodeActivity target;

	@UiThread
	public CheckSMSCodeActivity_ViewBinding(CheckSMSCodeActivity target, View source) {
		this.target = target;

		target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
		target.topHintTv = Utils.findRequiredViewAsType(source, R.id.top_hint_tv, "field 'topHintTv'", TextView.class);
		// The activity later replaces this field in initView with the TextInputLayout's own
		// EditText.
		target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
		target.smsCodeTiLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_ti_layout, "field 'smsCodeTiLayout'", TextInputLayout.class);
		target.getSmsCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_sms_code_btn, "field 'getSmsCodeBtn'", Button.class);
		target.smsCodeLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_layout, "field 'smsCodeLayout'", RelativeLayout.class);
		target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
		target.bottomHintTv = Utils.findRequiredViewAsType(source, R.id.bottom_hint_tv, "field 'bottomHintTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CheckSMSCodeActivity target = this.target;
		// A target that is already null means unbind has run before, so this second call fails
		// fast.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields, so a later call sees null and stops.
		this.target = null;

		target.toolBar = null;
		target.topHintTv = null;
		target.smsCodeEt = null;
		target.smsCodeTiLayout = null;
		target.getSmsCodeBtn = null;
		target.smsCodeLayout = null;
		target.confirmBtn = null;
		target.bottomHintTv = null;
	}
}
