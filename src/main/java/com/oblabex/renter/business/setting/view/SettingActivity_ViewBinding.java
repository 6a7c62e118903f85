/*
 * Connects SettingActivity's @BindView fields to its layout in the ButterKnife style. The
 * constructor looks up each id under the source view and assigns it to the matching
 * package-private field of the activity. Utils.findRequiredViewAsType fails when an id is missing
 * or the view has a different type, so a layout change must keep each id and type in step with
 * this class. unbind reverses the process by setting every field back to null, and a second call
 * fails because the stored target is already gone.
 */
package com.oblabex.renter.business.setting.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.oblabex.renter.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each line pairs an id in activity_setting with a field of the expected type, for example
    // R.id.toolbar with a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.layoutBindPhone = Utils.findRequiredViewAsType(source, R.id.layout_bind_phone, "field 'layoutBindPhone'", LinearLayout.class);
    target.tvBindEmail = Utils.findRequiredViewAsType(source, R.id.tv_bind_email, "field 'tvBindEmail'", TextView.class);
    target.layoutBindEmail = Utils.findRequiredViewAsType(source, R.id.layout_bind_email, "field 'layoutBindEmail'", LinearLayout.class);
    target.tvNameResetLoginPsw = Utils.findRequiredViewAsType(source, R.id.tv_name_reset_login_psw, "field 'tvNameResetLoginPsw'", TextView.class);
    target.layoutResetLoginPsw = Utils.findRequiredViewAsType(source, R.id.layout_reset_login_psw, "field 'layoutResetLoginPsw'", LinearLayout.class);
    target.tvNameSetPayPsw = Utils.findRequiredViewAsType(source, R.id.tv_name_set_pay_psw, "field 'tvNameSetPayPsw'", TextView.class);
    target.layoutSetPayPsw = Utils.findRequiredViewAsType(source, R.id.layout_set_pay_psw, "field 'layoutSetPayPsw'", LinearLayout.class);
    target.layoutAccountPsw = Utils.findRequiredViewAsType(source, R.id.layout_account_psw, "field 'layoutAccountPsw'", LinearLayout.class);
    target.layoutFaq = Utils.findRequiredViewAsType(source, R.id.layout_faq, "field 'layoutFaq'", LinearLayout.class);
    target.layoutAboutMogo = Utils.findRequiredViewAsType(source, R.id.layout_about_mogo, "field 'layoutAboutMogo'", LinearLayout.class);
    target.layoutProtocolUserAccredit = Utils.findRequiredViewAsType(source, R.id.layout_protocol_user_accredit, "field 'layoutProtocolUserAccredit'", LinearLayout.class);
    target.layoutProtocolUser = Utils.findRequiredViewAsType(source, R.id.layout_protocol_user, "field 'layoutProtocolUser'", LinearLayout.class);
    target.layoutProtocolMogo = Utils.findRequiredViewAsType(source, R.id.layout_protocol_mogo, "field 'layoutProtocolMogo'", LinearLayout.class);
    target.layoutClear = Utils.findRequiredViewAsType(source, R.id.layout_clear, "field 'layoutClear'", LinearLayout.class);
    target.btnLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.tvPhoneNumber = null;
    target.layoutBindPhone = null;
    target.tvBindEmail = null;
    target.layoutBindEmail = null;
    target.tvNameResetLoginPsw = null;
    target.layoutResetLoginPsw = null;
    target.tvNameSetPayPsw = null;
    target.layoutSetPayPsw = null;
    target.layoutAccountPsw = null;
    target.layoutFaq = null;
    target.layoutAboutMogo = null;
    target.layoutProtocolUserAccredit = null;
    target.layoutProtocolUser = null;
    target.layoutProtocolMogo = null;
    target.layoutClear = null;
    target.btnLoginOut = null;
  }
}
