/*
 * Connects LoginActivity's bound fields to the views of an inflated layout, and later drops them.
 * bind looks up each view by resource id on whatever source the Finder is given, casts it to the
 * field's declared type and assigns it, then reads one color from the source's resources. unbind
 * sets every view field back to null so the activity stops holding the views. bind needs the
 * layout to exist already, which is why LoginActivity calls ButterKnife.bind right after
 * setContentView.
 */
package com.oblabex.renter.component.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails with the quoted field description if the id
   * is missing from the layout, and castView fails if the found view does not match the field's
   * type. A layout change that drops or retypes one of these ids therefore breaks the whole bind
   * instead of leaving one field null. The description string is the same in both calls so the
   * failure message names the field either way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.phoneNumberEt = finder.castView((View) finder.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt'"), R.id.phone_number_et, "field 'phoneNumberEt'");
    target.phoneNumberTiLayout = finder.castView((View) finder.findRequiredView(source, R.id.phone_number_ti_layout, "field 'phoneNumberTiLayout'"), R.id.phone_number_ti_layout, "field 'phoneNumberTiLayout'");
    target.passwordEt = finder.castView((View) finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'"), R.id.password_et, "field 'passwordEt'");
    target.passwordTiLayout = finder.castView((View) finder.findRequiredView(source, R.id.password_ti_layout, "field 'passwordTiLayout'"), R.id.password_ti_layout, "field 'passwordTiLayout'");
    target.smsCodeEt = finder.castView((View) finder.findRequiredView(source, R.id.sms_code_et, "field 'smsCodeEt'"), R.id.sms_code_et, "field 'smsCodeEt'");
    target.smsCodeTiLayout = finder.castView((View) finder.findRequiredView(source, R.id.sms_code_ti_layout, "field 'smsCodeTiLayout'"), R.id.sms_code_ti_layout, "field 'smsCodeTiLayout'");
    target.getSmsCodeBtn = finder.castView((View) finder.findRequiredView(source, R.id.get_sms_code_btn, "field 'getSmsCodeBtn'"), R.id.get_sms_code_btn, "field 'getSmsCodeBtn'");
    target.smsCodeLayout = finder.castView((View) finder.findRequiredView(source, R.id.sms_code_layout, "field 'smsCodeLayout'"), R.id.sms_code_layout, "field 'smsCodeLayout'");
    target.tvSignIn = finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn'"), R.id.tv_sign_in, "field 'tvSignIn'");
    target.forgetPasswordTxt = finder.castView((View) finder.findRequiredView(source, R.id.forget_password_txt, "field 'forgetPasswordTxt'"), R.id.forget_password_txt, "field 'forgetPasswordTxt'");
    target.tvLoginType = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType'"), R.id.tv_login_type, "field 'tvLoginType'");
    target.tvUserProtocol = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol'"), R.id.tv_user_protocol, "field 'tvUserProtocol'");
    target.llUserProtect = finder.castView((View) finder.findRequiredView(source, R.id.ll_user_protect, "field 'llUserProtect'"), R.id.ll_user_protect, "field 'llUserProtect'");
    target.btnVoice = finder.castView((View) finder.findRequiredView(source, R.id.btn_voice, "field 'btnVoice'"), R.id.btn_voice, "field 'btnVoice'");
    target.llVoice = finder.castView((View) finder.findRequiredView(source, R.id.ll_voice, "field 'llVoice'"), R.id.ll_voice, "field 'llVoice'");
    target.mNsv = finder.castView((View) finder.findRequiredView(source, R.id.nsv, "field 'mNsv'"), R.id.nsv, "field 'mNsv'");
    target.imgLogo = finder.castView((View) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'"), R.id.img_logo, "field 'imgLogo'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.toolBar = finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
    // The color is an int read once from the resources of the context the Finder derives from
    // source. It is a value, not a view, so it does not depend on the layout holding any
    // particular id.
    target.colorPrimaryDark = finder.getContext(source).getResources().getColor(R.color.colorPrimaryDark);
  }

  /**
   * Only view references are cleared. colorPrimaryDark keeps its int value because a primitive
   * holds nothing to release. Any field added to bind above needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.phoneNumberEt = null;
    target.phoneNumberTiLayout = null;
    target.passwordEt = null;
    target.passwordTiLayout = null;
    target.smsCodeEt = null;
    target.smsCodeTiLayout = null;
    target.getSmsCodeBtn = null;
    target.smsCodeLayout = null;
    target.tvSignIn = null;
    target.forgetPasswordTxt = null;
    target.tvLoginType = null;
    target.tvUserProtocol = null;
    target.llUserProtect = null;
    target.btnVoice = null;
    target.llVoice = null;
    target.mNsv = null;
    target.imgLogo = null;
    target.tvTitle = null;
    target.toolBar = null;
  }
}
