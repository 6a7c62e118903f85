/*
 * Wires a LoginActivity to its inflated layout: it looks up every view the activity needs by
 * resource id, assigns each one into the activity's fields, and then reads one color from
 * resources. The constructor must run once the layout is in place under source. unbind reverses
 * the work by nulling the same fields. Both methods share the single target reference, which is
 * set in the constructor and cleared in unbind, and that is how a second unbind is detected. No
 * listeners are added here, so the activity wires its own behavior after binding.
 */
package com.oblabex.renter.business.login.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.widget.AsyncButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which marks this binding as
   * spent.
   */
  private LoginActivity target;

  /**
   * Must run on the main thread because it touches views. source is the tree searched for every id
   * below; a lookup that finds no view, or a view of another type, throws and leaves the remaining
   * fields unassigned.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field, which is used only in the error message
    // when the view is missing or mistyped.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    target.phoneNumberTiLayout = Utils.findRequiredViewAsType(source, R.id.phone_number_ti_layout, "field 'phoneNumberTiLayout'", TextInputLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.passwordTiLayout = Utils.findRequiredViewAsType(source, R.id.password_ti_layout, "field 'passwordTiLayout'", TextInputLayout.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    target.smsCodeTiLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_ti_layout, "field 'smsCodeTiLayout'", TextInputLayout.class);
    target.getSmsCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_sms_code_btn, "field 'getSmsCodeBtn'", Button.class);
    target.imageCodeLayout = Utils.findRequiredViewAsType(source, R.id.image_code_layout, "field 'imageCodeLayout'", RelativeLayout.class);
    target.tiImageCodeLayout = Utils.findRequiredViewAsType(source, R.id.image_code_ti_layout, "field 'tiImageCodeLayout'", TextInputLayout.class);
    target.etImageCode = Utils.findRequiredViewAsType(source, R.id.image_code_et, "field 'etImageCode'", EditText.class);
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
    target.smsCodeLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_layout, "field 'smsCodeLayout'", RelativeLayout.class);
    target.forgetPasswordTxt = Utils.findRequiredViewAsType(source, R.id.forget_password_txt, "field 'forgetPasswordTxt'", TextView.class);
    // btnVoice is bound as the app's AsyncButton type, so the layout must declare that view with
    // that class or the cast fails.
    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'btnVoice'", AsyncButton.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.tvMogoProtocol = Utils.findRequiredViewAsType(source, R.id.tv_mogo_protocol, "field 'tvMogoProtocol'", TextView.class);
    target.checkTerms = Utils.findRequiredViewAsType(source, R.id.check_terms, "field 'checkTerms'", CheckBox.class);
    target.llProtect = Utils.findRequiredViewAsType(source, R.id.ll_protect, "field 'llProtect'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.imgSignBg = Utils.findRequiredViewAsType(source, R.id.img_sign_bg, "field 'imgSignBg'", ImageView.class);
    // The color is resolved through the source view's context, so it follows that context's theme
    // and configuration.
    Context context = source.getContext();
    // Stored as a plain int, so unbind has nothing to clear for it and it keeps its value
    // afterwards.
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires.
   */
  @CallSuper
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws rather than silently succeeding, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy keeps the activity reachable for the nulling below.
    this.target = null;

    // Dropping every view reference lets the old view tree be released, while the activity object
    // itself may still be referenced elsewhere.
    target.tvTitle = null;
    target.toolBar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.phoneNumberEt = null;
    target.phoneNumberTiLayout = null;
    target.passwordEt = null;
    target.passwordTiLayout = null;
    target.smsCodeEt = null;
    target.smsCodeTiLayout = null;
    target.getSmsCodeBtn = null;
    target.imageCodeLayout = null;
    target.tiImageCodeLayout = null;
    target.etImageCode = null;
    target.imageCode = null;
    target.smsCodeLayout = null;
    target.forgetPasswordTxt = null;
    target.btnVoice = null;
    target.llVoice = null;
    target.btnSignIn = null;
    target.tvLoginType = null;
    target.nsv = null;
    target.tvMogoProtocol = null;
    target.checkTerms = null;
    target.llProtect = null;
    target.coordinatorLayout = null;
    target.imgSignBg = null;
  }
}
