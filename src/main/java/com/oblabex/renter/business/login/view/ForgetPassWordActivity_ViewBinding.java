/*
 * Connects the activity's view fields to views found by id under a source view, and clears them
 * again on unbind. The constructor looks up each id as a required view of the expected class, so a
 * layout that lacks an id or holds a different view type throws during binding instead of leaving
 * a null field. unbind drops the activity reference first and then sets each of the 13 fields it
 * filled to null; a second call throws IllegalStateException.
 */
package com.oblabex.renter.business.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private ForgetPassWordActivity target;

    /**
     * Must run on the UI thread because it reads the view hierarchy.
     */
    @UiThread
    public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the error message when the view is missing
        // or of the wrong type.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
        target.phoneNumberTiLayout = Utils.findRequiredViewAsType(source, R.id.phone_number_ti_layout, "field 'phoneNumberTiLayout'", TextInputLayout.class);
        target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
        target.phoneNumberLl = Utils.findRequiredViewAsType(source, R.id.phone_number_ll, "field 'phoneNumberLl'", LinearLayout.class);
        target.tiImageCodeLayout = Utils.findRequiredViewAsType(source, R.id.image_code_ti_layout, "field 'tiImageCodeLayout'", TextInputLayout.class);
        target.etImageCode = Utils.findRequiredViewAsType(source, R.id.image_code_et, "field 'etImageCode'", EditText.class);
        target.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
        target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
        target.smsCodeTiLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_ti_layout, "field 'smsCodeTiLayout'", TextInputLayout.class);
        target.getSmsCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_sms_code_btn, "field 'getSmsCodeBtn'", Button.class);
        target.smsCodeLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_layout, "field 'smsCodeLayout'", RelativeLayout.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    }

    /**
     * Subclasses that override this must call it so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ForgetPassWordActivity target = this.target;
        // Stops a second unbind from running on an activity whose fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.phoneNumberEt = null;
        target.phoneNumberTiLayout = null;
        target.phoneNumberTv = null;
        target.phoneNumberLl = null;
        target.tiImageCodeLayout = null;
        target.etImageCode = null;
        target.imageCode = null;
        target.smsCodeEt = null;
        target.smsCodeTiLayout = null;
        target.getSmsCodeBtn = null;
        target.smsCodeLayout = null;
        target.confirmBtn = null;
    }
}
