/*
 * Binds SetLockPassWordActivity's four view fields by id on construction and nulls them on unbind.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.oblabex.renter.business.smarthome.view;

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

public class SetLockPassWordActivity_ViewBinding implements Unbinder {
    private SetLockPassWordActivity activity;

    @UiThread
    public SetLockPassWordActivity_ViewBinding(SetLockPassWordActivity setLockPassWordActivity, View view) {
        this.activity = setLockPassWordActivity;
        setLockPassWordActivity.toolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        // initView later replaces this field with the TextInputLayout's own EditText, so the
        // reference set here is only the initial one.
        setLockPassWordActivity.setPasswordEt = Utils.findRequiredViewAsType(view, R.id.set_password_et, "field 'setPasswordEt'", EditText.class);
        setLockPassWordActivity.setPasswordTiLayout = Utils.findRequiredViewAsType(view, R.id.set_password_ti_layout, "field 'setPasswordTiLayout'", TextInputLayout.class);
        setLockPassWordActivity.confirmBtn = Utils.findRequiredViewAsType(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetLockPassWordActivity setLockPassWordActivity = this.activity;
        if (setLockPassWordActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored activity first is what makes a repeated unbind fail at the null
        // check above.
        this.activity = null;
        setLockPassWordActivity.toolBar = null;
        setLockPassWordActivity.setPasswordEt = null;
        setLockPassWordActivity.setPasswordTiLayout = null;
        setLockPassWordActivity.confirmBtn = null;
    }
}
