/*
 * Runs the account and password settings page, with rows for the bound phone, the bound email, the
 * login password and the pay password. onCreate registers on EventBus, wires the views and clicks,
 * then asks the server for verify info. The reply is kept in respVerify and copied as strings onto
 * the session user. It also picks whether the pay-password row reads as set or reset. onResume
 * refreshes the masked phone and the email from UserSession.user each time the page shows. A
 * String event naming this page reloads the verify info, and onDestroy disposes the pending
 * request and unregisters.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.accountsafe.api.AccountSafeApi;
import com.oblabex.renter.business.accountsafe.bindemail.AccountSafeNavigator;
import com.oblabex.renter.business.login.navigation.LoginNavigator;
import com.oblabex.renter.common.quicklogin.RespVerify;
import com.oblabex.renter.util.DisplayUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {
  private Toolbar toolbar;
  private LinearLayout bindingPhoneLayout;
  private TextView bindingPhoneText;
  private LinearLayout bindingEmailLayout;
  private TextView bindingEmailText;
  private LinearLayout resetLoginPswLayout;
  private TextView resetLoginPswText;
  private LinearLayout resetPayPswLayout;
  private TextView resetPayPswText;
  /**
   * Snapshot of UserSession.user taken in onResume; when it is null, clicks fall back to an empty
   * mobile or to the mobile-less reset.
   */
  private User user;
  /**
   * Last verify reply; it stays null until a request succeeds, and while it is null the
   * pay-password row only shows a toast.
   */
  private RespVerify respVerify;
  /**
   * Handle to the in-flight verify request, disposed before each new request and in onDestroy so
   * no reply lands on a destroyed page.
   */
  private Disposable verifyDisposable;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_safe);
    // Paired with unregister in onDestroy; the @Subscribe method must stay public for EventBus to
    // find it.
    EventBus.getDefault().register(this);
    initViews();
    initListeners();
    // Must follow initViews because the reply writes into resetPayPswText.
    requestVerifyInfo();
  }

  private void initViews() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    initToolBar(getString(R.string.account_and_psw), toolbar);

    bindingPhoneLayout = (LinearLayout) findViewById(R.id.binding_phone_layout);
    bindingPhoneText = (TextView) findViewById(R.id.binding_phone_tv);

    bindingEmailLayout = (LinearLayout) findViewById(R.id.binding_email_layout);
    bindingEmailText = (TextView) findViewById(R.id.binding_email_tv);

    resetLoginPswLayout = (LinearLayout) findViewById(R.id.reset_login_psw_layout);
    resetLoginPswText = (TextView) findViewById(R.id.reset_login_psw_tv);

    resetPayPswLayout = (LinearLayout) findViewById(R.id.reset_pay_psw_layout);
    resetPayPswText = (TextView) findViewById(R.id.reset_pay_psw_tv);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-read on every resume rather than once, so changes made to the session user while another
    // page was on top show on return.
    user = UserSession.user;
    if (user != null) {
      // Empty values leave the layout's default text in place instead of clearing it.
      if (!TextUtils.isEmpty(user.mobile)) {
        bindingPhoneText.setText(AppUtil.hiddenPhoneNumber(user.mobile));
      }
      if (!TextUtils.isEmpty(user.email)) {
        bindingEmailText.setText(user.email);
      }
    }
  }

  private void initListeners() {
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        finish();
      }
    });
    bindingPhoneLayout.setOnClickListener(this);
    bindingEmailLayout.setOnClickListener(this);
    resetLoginPswLayout.setOnClickListener(this);
    resetPayPswLayout.setOnClickListener(this);
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    // Rows are matched by reference against the fields found in initViews.
    if (v == bindingPhoneLayout) {
      if (user != null && !TextUtils.isEmpty(user.mobile)) {
        AccountSafeNavigator.openBindingPhone(AccountSafeActivity.this, user.mobile);
      } else {
        // With no known mobile the binding page receives an empty string, never null.
        AccountSafeNavigator.openBindingPhone(AccountSafeActivity.this, "");
      }
    } else if (v == bindingEmailLayout) {
      AccountSafeNavigator.openBindingEmail(AccountSafeActivity.this);
    } else if (v == resetLoginPswLayout) {
      if (user != null && !TextUtils.isEmpty(user.mobile)) {
        LoginNavigator.openResetPasswordWithMobile(AccountSafeActivity.this, getString(R.string.reset_login_psw), user.mobile);
      } else {
        LoginNavigator.openResetPassword(AccountSafeActivity.this, getString(R.string.reset_login_psw));
      }
    } else if (v == resetPayPswLayout) {
      // Blocks the tap until a reply has arrived and the row has text; the toast then ends with
      // the company phone from UserSession.corpInfo.
      if (respVerify == null || TextUtils.isEmpty(resetPayPswText.getText().toString().trim())) {
        AppUtil.toast(AccountSafeActivity.this, getString(R.string.toast_account_erro) + UserSession.corpInfo.corpTele);
      } else {
        // The row text is compared with the same strings handleRespVerify sets: state 0 shows
        // set_pay_psw and state 1 shows reset_pay_psw. Any other text makes the tap do nothing.
        if (TextUtils.equals(getString(R.string.set_pay_psw), resetPayPswText.getText().toString().trim())) {
          // Setting a pay password needs the mobile, so without one the tap is silently ignored.
          if (user != null && !TextUtils.isEmpty(user.mobile)) {
            AccountSafeNavigator.openSetPayPassword(AccountSafeActivity.this, user.mobile);
          }
        } else if (TextUtils.equals(getString(R.string.reset_pay_psw), resetPayPswText.getText().toString().trim())) {
          AccountSafeNavigator.openResetPayPassword(AccountSafeActivity.this);
        }
      }
    }
  }

  private void requestVerifyInfo() {
    // Drops any earlier request so only the latest reply updates the page.
    if (verifyDisposable != null && !verifyDisposable.isDisposed()) verifyDisposable.dispose();
    verifyDisposable = AccountSafeApi.getInstance().getVerifyInfo(new SimpleCallBack<RespVerify>() {
      @Override
      public void onStart() {
        super.onStart();
        loading(true);
      }

      @Override public void onError(ApiException apiException) {
        // Both error and completion hide the loader; the error toast appears only when an
        // exception object is passed.
        AccountSafeActivity.this.cancelLoading();
        if (apiException != null) {
          AccountSafeActivity.this.toast(apiException.getMessage());
        }
      }

      @Override public void onCompleted() {
        AccountSafeActivity.this.cancelLoading();
      }

      @Override public void onSuccess(RespVerify respVerify) {
        handleRespVerify(respVerify);
      }

      public void handleRespVerify(RespVerify respVerify) {
        AccountSafeActivity.this.respVerify = respVerify;
        // States are stored as strings on the session user, if any, so payPwdState 1 becomes "1".
        if (UserSession.user != null) {
          UserSession.user.payPwdState = String.valueOf(AccountSafeActivity.this.respVerify.payPwdState);
          UserSession.user.idCardState = String.valueOf(AccountSafeActivity.this.respVerify.idCardState);
        }
        // Only states 1 and 0 change the row. For example, payPwdState 0 shows set_pay_psw, and a
        // tap then opens the set-pay-password page with the user's mobile. Any other value keeps
        // the previous text.
        if (AccountSafeActivity.this.respVerify.payPwdState == 1) {
          AccountSafeActivity.this.resetPayPswText.setText(AccountSafeActivity.this.getString(R.string.reset_pay_psw));
        } else if (AccountSafeActivity.this.respVerify.payPwdState == 0) {
          AccountSafeActivity.this.resetPayPswText.setText(AccountSafeActivity.this.getString(R.string.set_pay_psw));
        }
      }
    });
  }

  // Reloads the verify info when an event names this page.
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(String simpleName) {
    // Other string events, such as "SettingActivity" posted after a pay-password change, are
    // ignored here.
    if (!TextUtils.isEmpty(simpleName) && TextUtils.equals(simpleName, "AccountSafeActivity")) {
      requestVerifyInfo();
    }
  }

  @Override
  protected void onDestroy() {
    // Disposed before unregistering and before super, so the request is cancelled while the page
    // still exists.
    if (verifyDisposable != null && !verifyDisposable.isDisposed()) verifyDisposable.dispose();
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
