/*
 * Binds the settings screen's views into the fields of a SettingActivity. bind looks up each view
 * by its resource id in `source`, casts it to the field's declared type and stores it on `target`.
 * unbind sets the same fifteen fields back to null. The string passed with each lookup names the
 * field and is used in the error raised when a view is missing or has the wrong type.
 */
package com.oblabex.renter.component.activity.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

/**
 * The type bound `T extends SettingActivity` lets the binder write the target's package-private
 * view fields directly, so those fields cannot be made private.
 */
public class SettingActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled one at a time, in the order below. If a required view is missing or has the
   * wrong type, the exception stops the method, and only the fields assigned before it are set.
   * The single `view` local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id listed here must exist in the
    // layout that `source` holds.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView checks the found view against the field's type; here the view must be a TextView.
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = (TextView) finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.layout_bind_phone, "field 'layoutBindPhone'");
    target.layoutBindPhone = (LinearLayout) finder.castView(view, R.id.layout_bind_phone, "field 'layoutBindPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_bind_email, "field 'tvBindEmail'");
    target.tvBindEmail = (TextView) finder.castView(view, R.id.tv_bind_email, "field 'tvBindEmail'");
    view = (View) finder.findRequiredView(source, R.id.layout_bind_email, "field 'layoutBindEmail'");
    target.layoutBindEmail = (LinearLayout) finder.castView(view, R.id.layout_bind_email, "field 'layoutBindEmail'");
    view = (View) finder.findRequiredView(source, R.id.tv_name_reset_login_psw, "field 'tvNameResetLoginPsw'");
    target.tvNameResetLoginPsw = (TextView) finder.castView(view, R.id.tv_name_reset_login_psw, "field 'tvNameResetLoginPsw'");
    view = (View) finder.findRequiredView(source, R.id.layout_reset_login_psw, "field 'layoutResetLoginPsw'");
    target.layoutResetLoginPsw = (LinearLayout) finder.castView(view, R.id.layout_reset_login_psw, "field 'layoutResetLoginPsw'");
    view = (View) finder.findRequiredView(source, R.id.tv_name_set_pay_psw, "field 'tvNameSetPayPsw'");
    target.tvNameSetPayPsw = (TextView) finder.castView(view, R.id.tv_name_set_pay_psw, "field 'tvNameSetPayPsw'");
    view = (View) finder.findRequiredView(source, R.id.layout_set_pay_psw, "field 'layoutSetPayPsw'");
    target.layoutSetPayPsw = (LinearLayout) finder.castView(view, R.id.layout_set_pay_psw, "field 'layoutSetPayPsw'");
    view = (View) finder.findRequiredView(source, R.id.layout_faq, "field 'layoutFaq'");
    target.layoutFaq = (LinearLayout) finder.castView(view, R.id.layout_faq, "field 'layoutFaq'");
    view = (View) finder.findRequiredView(source, R.id.layout_feed_back, "field 'layoutFeedBack'");
    target.layoutFeedBack = (LinearLayout) finder.castView(view, R.id.layout_feed_back, "field 'layoutFeedBack'");
    view = (View) finder.findRequiredView(source, R.id.layout_about_mogo, "field 'layoutAboutMogo'");
    target.layoutAboutMogo = (LinearLayout) finder.castView(view, R.id.layout_about_mogo, "field 'layoutAboutMogo'");
    view = (View) finder.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut'");
    target.tvLoginOut = (TextView) finder.castView(view, R.id.tv_login_out, "field 'tvLoginOut'");
    view = (View) finder.findRequiredView(source, R.id.layout_account_psw, "field 'layoutAccountPsw'");
    target.layoutAccountPsw = (LinearLayout) finder.castView(view, R.id.layout_account_psw, "field 'layoutAccountPsw'");
  }

  /**
   * Clears exactly the fields that bind set, so the target stops holding view references. The
   * references are not restored until bind runs again.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.tvPhoneNumber = null;
    target.layoutBindPhone = null;
    target.tvBindEmail = null;
    target.layoutBindEmail = null;
    target.tvNameResetLoginPsw = null;
    target.layoutResetLoginPsw = null;
    target.tvNameSetPayPsw = null;
    target.layoutSetPayPsw = null;
    target.layoutFaq = null;
    target.layoutFeedBack = null;
    target.layoutAboutMogo = null;
    target.tvLoginOut = null;
    target.layoutAccountPsw = null;
  }
}
