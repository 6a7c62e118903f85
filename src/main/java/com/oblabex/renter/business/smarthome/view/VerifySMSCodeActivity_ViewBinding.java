/*
 * Binds and releases VerifySMSCodeActivity's @BindView fields. The constructor looks up each view
 * id in source and assigns the view to the matching package-visible field. unbind clears the
 * binding's own reference and sets every one of those fields to null. ButterKnife.bind(this) in
 * the activity's onCreate reaches this class, which is why that call comes after setContentView.
 */
package com.oblabex.renter.business.smarthome.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.renter.R;

public class VerifySMSCodeActivity_ViewBinding implements Unbinder {
    private VerifySMSCodeActivity target;

    @UiThread
    public VerifySMSCodeActivity_ViewBinding(VerifySMSCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so layout changes must keep every id and class listed here.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
        target.phoneNumberTiLayout = Utils.findRequiredViewAsType(source, R.id.phone_number_ti_layout, "field 'phoneNumberTiLayout'", TextInputLayout.class);
        target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
        target.phoneNumberLl = Utils.findRequiredViewAsType(source, R.id.phone_number_ll, "field 'phoneNumberLl'", LinearLayout.class);
        target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
        target.smsCodeTiLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_ti_layout, "field 'smsCodeTiLayout'", TextInputLayout.class);
        target.getSmsCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_sms_code_btn, "field 'getSmsCodeBtn'", Button.class);
        target.smsCodeLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_layout, "field 'smsCodeLayout'", RelativeLayout.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifySMSCodeActivity view = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (view == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes the binding unusable before the fields are nulled, so
        // afterwards the activity holds no references to its views.
        this.target = null;

        view.toolBar = null;
        view.phoneNumberEt = null;
        view.phoneNumberTiLayout = null;
        view.phoneNumberTv = null;
        view.phoneNumberLl = null;
        view.smsCodeEt = null;
        view.smsCodeTiLayout = null;
        view.getSmsCodeBtn = null;
        view.smsCodeLayout = null;
        view.confirmBtn = null;
    }
}
