/*
 * Shows the account and password settings: bound phone, bound email, login password reset, and
 * setting or resetting the pay password. onCreate finds the rows, attaches click handlers and asks
 * AccountApi for the verification state. onResume refills the phone and email from
 * UserSession.user each time the screen is shown. The verification response sets the pay password
 * row's label, and onClick then reads that label to choose between the set and reset screens. A
 * String equal to "AccountSafeActivity" arriving at onEventMainThread triggers a fresh
 * verification load.
 */
package com.oblabex.renter.component.activity.accountsafe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.a.a.AccountApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.g.ServiceFactory;
import com.oblabex.renter.g.c.ApiSubscriber;
import com.oblabex.renter.g.c.ResponseTransformer2;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.roomsearch.RespVerify;
import com.oblabex.renter.model.roomsearch.User;

import de.greenrobot.event.c;

import rx.schedulers.Schedulers;

public class AccountSafeActivity extends BaseActivity implements View.OnClickListener{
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
     * Copy of UserSession.user taken in onResume. onClick uses it for the PhoneNumber extra; it
     * stays null until the first resume, or whenever the session has no user.
     */
    private User user;
    /**
     * Null until the first verification response arrives; while it is null, the pay password row
     * only shows a toast.
     */
    private RespVerify verify;

    private ApiSubscriber<RespVerify> verifySubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        // Paired with c.a().d(this) in onDestroy.
        c.a().a(this);
        initViews();
        setListeners();
        // Called after initViews because onNext writes into resetPayPswText.
        loadVerify();
    }
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar("账号与密码", toolbar);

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
        // Re-read on every resume, so a phone number or email bound on a screen opened from here
        // appears on return; empty values leave the current text.
        user = UserSession.user;
        if(user != null){
            if(!TextUtils.isEmpty(user.cellphone)){
                bindingPhoneText.setText(CommonUtils.formatPhone(user.cellphone));
            }
            if(!TextUtils.isEmpty(user.email)){
                bindingEmailText.setText(user.email);
            }
        }
    }

    private void setListeners() {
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
        // Rows are matched by identity against the fields filled in initViews.
        if(v == bindingPhoneLayout){
            Intent intent = new Intent("com.oblabex.renter.intent.action.bindingphone");
            // The phone number is passed on only when one is known; otherwise the target screen
            // starts without it.
            if (user != null && !TextUtils.isEmpty(user.cellphone))
                intent.putExtra("PhoneNumber",user.cellphone);
            startActivity(intent);
        }else if(v == bindingEmailLayout){
            Intent intent = new Intent("com.oblabex.renter.intent.action.bindingemail");
            startActivity(intent);
        }else if(v == resetLoginPswLayout){
            Intent intent= new Intent("com.oblabex.renter.intent.action.forgetpassword");
            intent.putExtra("Title","重置登录密码");
            if (user != null && !TextUtils.isEmpty(user.cellphone))
                intent.putExtra("PhoneNumber",user.cellphone);
            startActivity(intent);
        }else if(v == resetPayPswLayout){
            // The row label doubles as the pay password state set by onNext, so the choice below
            // is made from the text rather than from verify. With no response yet, or a blank
            // label, the toast appends UserSession.config.corpTele to the error text.
            if (verify != null && !TextUtils.isEmpty(resetPayPswText.getText().toString().trim())) {
                if ("设置支付密码".equals(resetPayPswText.getText().toString().trim())) {
                    Intent intent= new Intent("com.oblabex.renter.intent.action.setpaypassword");
                    // Setting a pay password needs a known phone number; without one, the click
                    // does nothing.
                    if (user != null && !TextUtils.isEmpty(user.cellphone)){
                        intent.putExtra("PhoneNumber",user.cellphone);
                        startActivity(intent);
                    }
                } else if ("重置支付密码".equals(resetPayPswText.getText().toString().trim())) {
                    Intent intent= new Intent("com.oblabex.renter.intent.action.resetpaypassword");
                    startActivity(intent);
                }
            }else{
                CommonUtils.showToast(this,(CharSequence) (getString(R.string.toast_account_erro) + UserSession.config.corpTele));
            }

        }
    }

    private void loadVerify() {

        // Each call builds a new subscriber and overwrites the field, so onDestroy cancels only
        // the latest request.
        verifySubscriber = new ApiSubscriber<RespVerify>() {
            @Override public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override public void onCompleted() {
                hideLoading();
            }

            @Override public void onError(Throwable e) {
                hideLoading();
            }

            @Override public void onNext(RespVerify respVerify) {
                // The response is stored first because the lines below read it through the verify
                // field.
                AccountSafeActivity.this.verify = respVerify;
                //更新本地缓存
                if (UserSession.user != null) {
                    // The states are stored as strings on the session user; for example,
                    // payPwdState 1 becomes "1".
                    UserSession.user.payPwdState = String.valueOf(verify.payPwdState);
                    UserSession.user.idCardState = String.valueOf(verify.idCardState);
                }
                // 1 labels the row for reset and 0 for setup; any other value leaves the label
                // unchanged.
                if (verify.payPwdState == 1){
                    resetPayPswText.setText("重置支付密码");
                }else if (verify.payPwdState == 0){
                    resetPayPswText.setText("设置支付密码");
                }

            }
        };
        ServiceFactory.create(AccountApi.class)
                .getVerify(new ReqBase())
                .d(new ResponseTransformer2())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.android.b.a_2.a())
                .b(verifySubscriber);
    }

    //收到本页面的通知时重新加载认证状态
    public void onEventMainThread(String value) {
        // Null, empty or any other string is ignored.
        if (!TextUtils.isEmpty(value) && TextUtils.equals(value, "AccountSafeActivity")){
            loadVerify();
        }
    }

    @Override
    protected void onDestroy() {
        // A request that is still running is cancelled so its callbacks do not update the views of
        // a destroyed activity.
        if (verifySubscriber != null && !verifySubscriber.isUnsubscribed()) {
            verifySubscriber.unsubscribe();
        }
        // Undoes the c.a().a(this) from onCreate before the superclass teardown.
        c.a().d(this);
        super.onDestroy();
    }
}
