/*
 * Connects SetPayPassWordActivity's annotated fields to views found by id in the given root view,
 * and clears them again. The constructor looks up each required view and assigns it to its field.
 * unbind nulls the target reference first and then each field, so a second unbind call fails.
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

public class SetPayPassWordActivity_ViewBinding implements Unbinder {
    private SetPayPassWordActivity target;

    public SetPayPassWordActivity_ViewBinding(final SetPayPassWordActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has the wrong type, and its message
        // quotes the field description given here.
        target.toolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.setPasswordEt = Utils.findRequiredViewAsType(view, R.id.set_password_et, "field 'setPasswordEt'", EditText.class);
        target.setPayPasswordTiLayout = Utils.findRequiredViewAsType(view, R.id.set_pay_password_ti_layout, "field 'setPayPasswordTiLayout'", TextInputLayout.class);
        target.setPayPasswordAgin = Utils.findRequiredViewAsType(view, R.id.set_pay_password_agin, "field 'setPayPasswordAgin'", EditText.class);
        target.setPayPasswordAginTiLayout = Utils.findRequiredViewAsType(view, R.id.set_pay_password_agin_ti_layout, "field 'setPayPasswordAginTiLayout'", TextInputLayout.class);
        target.confirmBtn = Utils.findRequiredViewAsType(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    }

    @Override
    public void unbind() {
        SetPayPassWordActivity target = this.target;
        // A second unbind throws because the target reference was already nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields, so the binding no longer holds the
        // activity even while the fields are being reset.
        this.target = null;

        target.toolBar = null;
        target.setPasswordEt = null;
        target.setPayPasswordTiLayout = null;
        target.setPayPasswordAgin = null;
        target.setPayPasswordAginTiLayout = null;
        target.confirmBtn = null;
    }
}
