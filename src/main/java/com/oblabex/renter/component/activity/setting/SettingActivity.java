/*
 * Runs the settings screen. It binds its views, starts a request for the user's verification state
 * and opens other screens through intent actions when a row is tapped. onResume sets the account
 * section and the login/logout label from the login flag and UserSession.user. The verification
 * reply sets the pay-password label. Later clicks read that label text to choose between setting
 * and resetting the pay password, and between logging out and logging in. Both request subscribers
 * are kept in fields so onDestroy can unsubscribe them.
 */
package com.oblabex.renter.component.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.account.AuthState;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.http.network.DataTransformer;
import com.oblabex.renter.util.AppConfig;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomsearch.RespVerify;
import com.oblabex.renter.model.roomsearch.User;
import com.oblabex.renter.api.account.AccountApi;
import com.oblabex.renter.api.evaluation.EvaluationService;
import com.oblabex.core.PreferenceHelper;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

  @Bind(R.id.title)
  TextView title;
  @Bind(R.id.toolbar)
  Toolbar toolbar;
  @Bind(R.id.tv_phone_number)
  TextView tvPhoneNumber;   //绑定手机号
  @Bind(R.id.layout_bind_phone)
  LinearLayout layoutBindPhone;
  @Bind(R.id.tv_bind_email)
  TextView tvBindEmail;
  @Bind(R.id.layout_bind_email)
  LinearLayout layoutBindEmail;
  @Bind(R.id.tv_name_reset_login_psw)
  TextView tvNameResetLoginPsw;
  @Bind(R.id.layout_reset_login_psw)
  LinearLayout layoutResetLoginPsw;
  @Bind(R.id.tv_name_set_pay_psw)
  TextView tvNameSetPayPsw;
  @Bind(R.id.layout_set_pay_psw)
  LinearLayout layoutSetPayPsw;
  @Bind(R.id.layout_faq)
  LinearLayout layoutFaq;
  @Bind(R.id.layout_feed_back)
  LinearLayout layoutFeedBack;
  @Bind(R.id.layout_about_mogo)
  LinearLayout layoutAboutMogo;
  @Bind(R.id.tv_login_out)
  TextView tvLoginOut;
  @Bind(R.id.layout_account_psw)
  LinearLayout layoutAccountPsw;

  /**
   * Set only by a successful verification reply and null before that. A null value makes a
   * pay-password tap show a toast instead of opening a screen.
   */
  private RespVerify verifyInfo;

  /**
   * Copied from UserSession.user on each onResume and cleared to null on logout.
   */
  private User currentUser;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    EventBus.a().a(this);
    // Binding must come after setContentView because the views are looked up in the content just
    // set. The listener setup must come after binding, since every field stays null until then.
    ButterKnife.bind(this);

    initToolbar();
    initListeners();

    // Does nothing when the user is logged out, so the pay-password label keeps its layout text.
    requestVerifyInfo();
  }


  private void initToolbar() {
    setupToolbar("设置", toolbar);
  }

  private void initListeners() {
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    layoutBindPhone.setOnClickListener(this);
    layoutBindEmail.setOnClickListener(this);
    layoutResetLoginPsw.setOnClickListener(this);
    layoutSetPayPsw.setOnClickListener(this);
    layoutFaq.setOnClickListener(this);
    layoutFeedBack.setOnClickListener(this);
    layoutAboutMogo.setOnClickListener(this);
    tvLoginOut.setOnClickListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This runs on every resume, so coming back from the login or binding screens updates the
    // account rows without recreating the activity.
    if (CommonUtils.isLoggedIn()) {
      layoutAccountPsw.setVisibility(View.VISIBLE);
      tvLoginOut.setText("退出登录");
    } else {
      layoutAccountPsw.setVisibility(View.GONE);
      tvLoginOut.setText("登录");
    }
    // The phone and email labels are only overwritten when the value is non-empty. An empty value
    // leaves the previous text in place.
    currentUser = UserSession.user;
    if (currentUser != null) {
      if (!TextUtils.isEmpty(currentUser.cellphone)) {
        tvPhoneNumber.setText(CommonUtils.maskPhone(currentUser.cellphone));
      }
      if (!TextUtils.isEmpty(currentUser.email)) {
        tvBindEmail.setText(currentUser.email);
      }
    }

  }

  /**
   * Chooses the action by comparing the clicked view's identity against the bound fields. Only
   * views that initListeners registered can arrive here.
   */
  @Override
  public void onClick(View v) {
    if (v == layoutBindPhone) {
      Intent intent = new Intent("com.oblabex.renter.intent.action.bindingphone");
      if (currentUser != null && !TextUtils.isEmpty(currentUser.cellphone)) {
        intent.putExtra("PhoneNumber", currentUser.cellphone);
      }
      startActivity(intent);
    } else if (v == layoutBindEmail) {
      startActivity(new Intent("com.oblabex.renter.intent.action.bindingemail"));
    } else if (v == layoutResetLoginPsw) {   // 重置登录密码
      Intent intent = new Intent("com.oblabex.renter.intent.action.forgetpassword");
      intent.putExtra("Title", "重置登录密码");
      if (currentUser != null && !TextUtils.isEmpty(currentUser.cellphone)) {
        intent.putExtra("PhoneNumber", currentUser.cellphone);
      }
      startActivity(intent);
    } else if (v == layoutSetPayPsw) {      // 设置或重置支付密码
      // The pay-password row depends on the verification reply. If no reply has arrived, or the
      // label is still blank, a toast shows the error text followed by
      // UserSession.serviceInfo.corpTele.
      if (verifyInfo == null || TextUtils.isEmpty(tvNameSetPayPsw.getText().toString().trim())) {
        CommonUtils.showToast(this, (CharSequence) (getString(R.string.toast_account_erro) + UserSession.serviceInfo.corpTele));
        return;
      }
      // The label text set in onResponse selects the branch. Any other text falls through without
      // opening a screen.
      if ("设置支付密码".equals(tvNameSetPayPsw.getText().toString().trim())) {
        Intent intent = new Intent("com.oblabex.renter.intent.action.setpaypassword");
        if (currentUser != null && !TextUtils.isEmpty(currentUser.cellphone)) {
          intent.putExtra("PhoneNumber", currentUser.cellphone);
          startActivity(intent);
        }
      } else if ("重置支付密码".equals(tvNameSetPayPsw.getText().toString().trim())) {
        startActivity(new Intent("com.oblabex.renter.intent.action.resetpaypassword"));
      }

    } else if (v == layoutFaq) {     // 常见问题
      Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
      intent.putExtra("title", "常见问题");
      intent.putExtra("title_sticky", true);
      intent.putExtra("url", "oblabex-renter/securityH5/faq");
      startActivity(intent);

    } else if (v == layoutFeedBack) {   // 意见反馈
      startActivity(new Intent("com.oblabex.renter.intent.action.feedback"));
    } else if (v == layoutAboutMogo) {  // 关于我们

      startActivity(new Intent("com.oblabex.renter.intent.action.aboutmogo"));
    } else if (v == tvLoginOut) {      // 退出登录or登录按钮
      // These are two separate checks on the label text. The logout label clears the session and
      // finishes the activity. The login label only opens the login screen.
      if ("退出登录".equals(tvLoginOut.getText().toString().trim())) {
        logout();
        clearSessionAndGoToLogin();
      }
      if ("登录".equals(tvLoginOut.getText().toString().trim())) {
        startActivity(new Intent("com.oblabex.renter.intent.action.login"));
      }
    }
  }

  private ApiSubscriber<RespVerify> verifySubscriber;

  private void requestVerifyInfo() {
    if (!CommonUtils.isLoggedIn()) {
      return;
    }
    // Shows the loading indicator when the request starts and hides it on both completion and
    // error. The reply is handled only in onResponse.
    verifySubscriber = new ApiSubscriber<RespVerify>() {
      @Override
      public void onRequestStart() {
        super.onRequestStart();
        SettingActivity.this.showLoading(true);
      }

      @Override
      public void onRequestComplete() {
        SettingActivity.this.hideLoading();
      }

      @Override
      public void onRequestError(Throwable e) {
        SettingActivity.this.hideLoading();
      }

      @Override
      public void onResponse(RespVerify body) {
        verifyInfo = body;
        // Stores both states on the session user as strings, so a payPwdState of 1 becomes "1".
        // Only 1 and 0 change the label: 1 selects the reset text and 0 the set text. Any other
        // value leaves the label as it was.
        UserSession.user.payPwdState = String.valueOf(verifyInfo.payPwdState);
        UserSession.user.idCardState = String.valueOf(verifyInfo.idCardState);
        if (verifyInfo.payPwdState == 1) {
          tvNameSetPayPsw.setText("重置支付密码");
        } else if (verifyInfo.payPwdState == 0) {
          tvNameSetPayPsw.setText("设置支付密码");
        }
      }
    };
    // The subscriber's callbacks change views, so the AndroidSchedulers.mainThread() step in this
    // chain is what lets onResponse set the label.
    ServiceFactory.create(AccountApi.class)
        .getVerifyInfo(new ReqBase())
        .d(new DataTransformer<RespVerify>())
        .b(Schedulers.io())
        .c(Schedulers.io())
        .a(AndroidSchedulers.mainThread())
        .b(verifySubscriber);
  }

  ApiSubscriber<RespBody<Object>> logoutSubscriber;

  private void logout() {
    // All three callbacks are empty, so the server's answer to logout is ignored. The local login
    // flag, session data and AuthState are reset right after the request is sent, without waiting
    // for it to finish.
    logoutSubscriber = new ApiSubscriber<RespBody<Object>>(false, false) {
      @Override
      public void onRequestComplete() {

      }

      @Override
      public void onRequestError(Throwable e) {

      }

      @Override
      public void onResponse(RespBody<Object> body) {
      }
    };
    ServiceFactory.create(EvaluationService.class).logout(new ReqBase()).d(new ResponseTransformer<Object>()).b(Schedulers.io()).c(Schedulers.io
        ()).a(AndroidSchedulers.mainThread()).b(logoutSubscriber);

    AppConfig.hasLogin = false;
    AppState.sessionData = null;
    AuthState.reset(this);
  }

  /**
   * The phone number is read from currentUser before the user is cleared below, and it is passed
   * to the login screen as "Cell". If the clearing ran first, this read would have no user to read
   * from. The stored "UserInfo" preferences and the session token and userId are wiped after the
   * login screen is started.
   */
  private void clearSessionAndGoToLogin() {
    Intent intent = new Intent("com.oblabex.renter.intent.action.login");
    intent.putExtra("Cell", currentUser.cellphone);
    startActivity(intent);
    finish();

    PreferenceHelper.from(this).edit("UserInfo").clear();
    UserSession.token = null;
    UserSession.userId = null;

    currentUser = null;
    UserSession.user = null;
  }


  /**
   * 收到 "SettingActivity" 事件时重新请求验证信息
   */
  public void onEventMainThread(String action) {
    // Only the exact action string "SettingActivity" triggers a new verification request. Empty or
    // other strings are ignored.
    if (TextUtils.isEmpty(action)) {
      return;
    }
    if (TextUtils.equals(action, "SettingActivity")) {
      requestVerifyInfo();
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unsubscribing stops late replies from calling back into an activity whose views are gone,
    // for example onResponse setting the pay-password label.
    if (logoutSubscriber != null && !logoutSubscriber.isUnsubscribed()) {
      logoutSubscriber.unsubscribe();
    }
    if (verifySubscriber != null && !verifySubscriber.isUnsubscribed()) {
      verifySubscriber.unsubscribe();
    }
    EventBus.a().d(this);
  }
}
