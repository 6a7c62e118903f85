/*
 * Binds the change-pay-password screen's six views to the activity's fields by id and clears them
 * again. The constructor finds each view under source and casts it, and
 * Utils.findRequiredViewAsType fails with the quoted field name when one is missing. unbind nulls
 * its activity reference first, then clears every field.
 */
package com.oblabex.renter.business.accountsafe.view;

import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ChangePayPassWordActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so it also marks whether the bindings are still
     * live.
     */
    private ChangePayPassWordActivity activity;

    public ChangePayPassWordActivity_ViewBinding(ChangePayPassWordActivity activity, View source) {
        this.activity = activity;
        activity.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        activity.oldPayPasswordEt = Utils.findRequiredViewAsType(source, R.id.old_pay_password_et, "field 'oldPayPasswordEt'", EditText.class);
        activity.oldPayPasswordTiLayout = Utils.findRequiredViewAsType(source, R.id.old_pay_password_ti_layout, "field 'oldPayPasswordTiLayout'", TextInputLayout.class);
        activity.newPayPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_pay_password_et, "field 'newPayPasswordEt'", EditText.class);
        activity.newPayPasswordTiLayout = Utils.findRequiredViewAsType(source, R.id.new_pay_password_ti_layout, "field 'newPayPasswordTiLayout'", TextInputLayout.class);
        activity.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    }

    @Override public void unbind() {
        ChangePayPassWordActivity activity = this.activity;
        // A second unbind finds the reference already null and throws instead of clearing twice.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.toolBar = null;
        activity.oldPayPasswordEt = null;
        activity.oldPayPasswordTiLayout = null;
        activity.newPayPasswordEt = null;
        activity.newPayPasswordTiLayout = null;
        activity.confirmBtn = null;
    }
}
