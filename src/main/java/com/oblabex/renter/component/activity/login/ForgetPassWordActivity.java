/*
 * Lets the user request an SMS verification code for a phone number and then submit the number
 * with the entered code. When the server accepts it, the next screen is opened through an implicit
 * intent action carrying the phone number and title. onCreate runs initViews, initData and
 * initListeners in that order, since initData writes into views that initViews looks up. Each
 * button tap revalidates the input and builds a fresh ReqSMSCode in the shared request field,
 * which sendSmsCode or resetPassword then sends. Both network subscribers are held in fields so
 * onDestroy can unsubscribe them, and a 60-second countdown locks the code button after each
 * successful send.
 */
package com.oblabex.renter.component.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.data.api.AccountApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomsearch.ReqSMSCode;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.util.IdCardUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 忘记密码
 */
public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private String title;
    /**
     * Read from the intent at startup, then overwritten with the trimmed field text on every
     * button tap; resetPassword's success handler forwards this value to the next screen.
     */
    private String phoneNumber;
    private String smsCode;
    private TextInputLayout phoneLayout;
    private EditText phoneEt;
    private TextInputLayout smsCodeLayout;
    private EditText smsCodeEt;
    private LinearLayout phoneNumberLayout;
    private TextView phoneNumberTv;
    private Button getSmsCodeBtn;
    private Button confirmBtn;
    /**
     * Built by onClick just before sendSmsCode or resetPassword runs; both read it, so it must be
     * set before either call.
     */
    private ReqSMSCode request;
    /**
     * Counts 60000 ms in 1000 ms steps and is started only by a successful code request.
     */
    private SmsCountDownTimer timer;

    /**
     * Kept so onDestroy can cancel a request still in flight; each send or reset replaces the
     * previous reference.
     */
    ApiSubscriber<RespBody<Object>> smsSubscriber;
    ApiSubscriber<RespBody<Object>> resetSubscriber;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        // Both extras may be absent: a null title falls into the editable-number branch below, and
        // a null number leaves both number views empty.
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        title = getIntent().getStringExtra("Title");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(title, toolbar);
        phoneLayout = (TextInputLayout) findViewById(R.id.phone_number_ti_layout);
        phoneEt = phoneLayout.getEditText();
        smsCodeLayout = (TextInputLayout) findViewById(R.id.sms_code_ti_layout);
        smsCodeEt = smsCodeLayout.getEditText();
        getSmsCodeBtn = (Button) findViewById(R.id.get_sms_code_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        phoneNumberLayout = (LinearLayout) findViewById(R.id.phone_number_ll);
        phoneNumberTv = (TextView) findViewById(R.id.phone_number_tv);

        // One instance is reused, and each successful send calls start on it again.
        timer = new SmsCountDownTimer(60000, 1000);

        // The editable field is only hidden here, and initData still writes the number into it, so
        // onClick reads the number from phoneEt in both modes.
        if (!TextUtils.isEmpty(title) && "重置登录密码".equals(title)) {//手机界面退到重置密码页面，号码不可修改
            phoneLayout.setVisibility(View.GONE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneNumberLayout.setVisibility(View.GONE);
        }
    }

    private void initData() {

        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneEt.setText(phoneNumber);
            // The read-only row shows the masked form from CommonUtils.maskPhone, while the edit
            // field keeps the full number that is actually sent.
            phoneNumberTv.setText(CommonUtils.maskPhone(phoneNumber));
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

        // Gives live feedback only. Over 11 characters shows a length error, exactly 11 is checked
        // with IdCardUtils.isValidPhone, and shorter input clears the error. Submission is blocked
        // separately in onClick.
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                phoneLayout.setErrorEnabled(true);

                if (s.length() > 11) {
                    // The layout's second child is made visible whenever an error is set and
                    // hidden when it is cleared; the count check skips this when that child does
                    // not exist.
                    if (phoneLayout.getChildCount() == 2) {
                        phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneLayout.setError("手机号码不能超过11位");
                } else {
                    phoneLayout.setError(null);
                    if (phoneLayout.getChildCount() == 2) {
                        phoneLayout.getChildAt(1).setVisibility(View.GONE);
                    }

                    if (s.length() == 11 && !IdCardUtils.isValidPhone(s.toString())) {
                        if (phoneLayout.getChildCount() == 2) {
                            phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        phoneLayout.setError("手机号码格式不正确");

                    }

                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        // Checks the length after each edit: more than 6 characters shows an error, otherwise the
        // error is cleared. Codes that are too short are caught in onClick.
        smsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {

                smsCodeLayout.setErrorEnabled(true);

                if (s.length() > 6) {
                    if (smsCodeLayout.getChildCount() == 2) {
                        smsCodeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    smsCodeLayout.setError("验证码不能超过6位");
                } else {
                    smsCodeLayout.setError(null);
                    if (smsCodeLayout.getChildCount() == 2) {
                        smsCodeLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }
        });

        getSmsCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == getSmsCodeBtn) {
            // The button shows one of these two labels only while no countdown runs. During it the
            // text reads like "45秒", so taps are ignored here as well as through
            // setClickable(false).
            if ("获取验证码".equals(getSmsCodeBtn.getText().toString().trim()) || "重新获取".equals(getSmsCodeBtn.getText().toString().trim())) {
                phoneNumber = phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    // Empty input puts the cursor at the start, while invalid input puts it at the
                    // end, for example after all 11 digits.
                    phoneEt.setSelection(0);
                    if (phoneLayout.getChildCount() == 2) {
                        phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneLayout.setError("请输入手机号码");
                } else if (!IdCardUtils.isValidPhone(phoneNumber)) {
                    phoneEt.setSelection(phoneNumber.length());
                    if (phoneLayout.getChildCount() == 2) {
                        phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneLayout.setError("手机号码格式不正确");
                } else {
                    if (request != null) {
                        request = null;
                    }
                    request = new ReqSMSCode();
                    request.codeAccount = phoneNumber;
                    // The type and bizType values are sent as given; only the code request sets
                    // them.
                    request.type = "1";
                    request.bizType = "502";
                    sendSmsCode();
                }
            }

        } else if (v == confirmBtn) {
            // The phone is validated again because the field may have been edited after the code
            // was sent.
            phoneNumber = phoneEt.getText().toString().trim();

            if (TextUtils.isEmpty(phoneNumber)) {
                phoneEt.setSelection(0);
                if (phoneLayout.getChildCount() == 2) {
                    phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneLayout.setError("请输入手机号码");
            } else if (!IdCardUtils.isValidPhone(phoneNumber)) {
                phoneEt.setSelection(phoneNumber.length());
                if (phoneLayout.getChildCount() == 2) {
                    phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneLayout.setError("手机号码格式不正确");
            } else {
                smsCode = smsCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    smsCodeEt.setSelection(0);
                    if (smsCodeLayout.getChildCount() == 2) {
                        smsCodeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    smsCodeLayout.setError("请输入验证码");
                } else if (smsCode.length() != 6) {
                    smsCodeEt.setSelection(smsCode.length());
                    if (smsCodeLayout.getChildCount() == 2) {
                        smsCodeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    smsCodeLayout.setError("验证码格式不正确");
                } else {
                    if (request != null) {
                        request = null;
                    }
                    // This request carries only the account and the code; type and bizType keep
                    // whatever a new ReqSMSCode holds.
                    request = new ReqSMSCode();
                    request.codeAccount = phoneNumber;
                    request.code = smsCode;
                    resetPassword();
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // 清除输入
        smsCodeEt.setText("");

        // Loading is shown on start and dismissed on both finish and failure. The countdown starts
        // only on success, so after a failed send the button keeps its label and can be tapped
        // again.
        smsSubscriber = new ApiSubscriber<RespBody<Object>>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(RespBody<Object> response) {
                timer.start();
            }
        };

        // The call runs on the IO scheduler and the callbacks run on the main thread, which they
        // need because they change views. ResponseTransformer is applied before the subscriber
        // sees the response.
        ServiceFactory.create(AccountApi.class)
                .sendSmsCode(request)
                .compose(new ResponseTransformer<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(smsSubscriber);
    }

    private void resetPassword() {
        resetSubscriber = new ApiSubscriber<RespBody<Object>>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(RespBody<Object> response) {
                // The next screen is found by this intent action, not by a class. Phone and title
                // are attached only when the phone is non-empty and valid. This activity is not
                // finished, so it stays on the back stack.
                Intent intent = new Intent("com.oblabex.renter.intent.action.resetpassword");
                if (!TextUtils.isEmpty(phoneNumber) && IdCardUtils.isValidPhone(phoneNumber)) {
                    intent.putExtra("PhoneNumber", phoneNumber);
                    intent.putExtra("Title", title);
                }
                startActivity(intent);
                // pageName is not declared here and comes from the superclass chain; the event is
                // recorded after the next screen is started.
                EventTracker.trackEvent(pageName + "_ConfirmEvent", "ResetPassWordActivity");
            }


        };
        ServiceFactory.create(AccountApi.class)
                .resetPassword(request)
                .compose(new ResponseTransformer<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resetSubscriber);
    }

    @Override protected void onDestroy() {

        // Unsubscribing before super.onDestroy stops a pending response from reaching callbacks
        // that update this activity's views after it is gone.
        if (smsSubscriber != null && !smsSubscriber.isUnsubscribed()) {
            smsSubscriber.unsubscribe();
        }

        if (resetSubscriber != null && !resetSubscriber.isUnsubscribed()) {
            resetSubscriber.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * A non-static inner class, so its callbacks can reach getSmsCodeBtn directly.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getSmsCodeBtn.setClickable(false);
            // Shows whole seconds left, rounded down: 45300 ms remaining shows "45秒".
            getSmsCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Sets a label that onClick accepts and makes the button tappable again.
            getSmsCodeBtn.setText("重新获取");
            getSmsCodeBtn.setClickable(true);
        }
    }
}
