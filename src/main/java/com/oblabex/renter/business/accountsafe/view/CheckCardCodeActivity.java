/*
 * Collects an SMS verification code and an ID card number, checks them with the server through
 * AccountSafeApi, and on success hands off to AccountSafeNavigator.startSetPayPassword. onCreate
 * binds the views, resolves the phone number and builds a 60-second countdown. The get-code button
 * sends an SMS request, and only a successful request starts that countdown. The next button
 * validates both fields before submitting them. Each network call keeps a Disposable, so a repeat
 * request cancels the previous one and onDestroy cancels whatever is still pending. The screen
 * closes itself when a CheckCardCodeEvent asking it to finish arrives on the main thread.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.accountsafe.api.AccountSafeApi;
import com.oblabex.renter.business.accountsafe.bindemail.AccountSafeNavigator;
import com.oblabex.renter.model.event.CheckCardCodeEvent;
import com.oblabex.renter.common.quicklogin.ReqSMSCode;
import com.oblabex.renter.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

/**
 * Description：验证验证码和身份证
 */

public class CheckCardCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.top_hint_tv)
    TextView topHintTv;
    @BindView(R.id.sms_code_et)
    EditText smsCodeEt;
    @BindView(R.id.sms_code_ti_layout)
    TextInputLayout smsCodeTiLayout;
    @BindView(R.id.get_sms_code_btn)
    Button getSmsCodeBtn;
    @BindView(R.id.sms_code_layout)
    RelativeLayout smsCodeLayout;
    @BindView(R.id.card_et)
    EditText cardEt;
    @BindView(R.id.card_ti_layout)
    TextInputLayout cardTiLayout;
    @BindView(R.id.next_btn)
    Button nextBtn;
    /**
     * Used as the target of both requests. It is package-private so the bundle binder can write
     * it. initData reads the PhoneNumber extra only if this is still empty.
     */
    String phoneNumber;//手机号
    /**
     * Handle of the in-flight SMS request, kept so a new request or onDestroy can cancel it.
     */
    Disposable smsRequestDisposable;
    /**
     * Handle of the in-flight card check, cancelled the same way as the SMS request.
     */
    Disposable cardCheckDisposable;
    private SmsCountDownTimer countDownTimer;
    private String smsCode;
    private String cardNumber;
    /**
     * Reused for two different requests: the SMS send fills codeAccount and type, and the card
     * check fills cellphone, code and idCard. Each click replaces it with a fresh object.
     */
    private ReqSMSCode smsRequest;

    // 短信验证码计时器
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // The button is made unclickable on every tick. The label shows whole seconds left:
            // 45,300 ms remaining gives 45 followed by the per-second suffix.
            getSmsCodeBtn.setClickable(false);
            getSmsCodeBtn.setText(millisUntilFinished / 1000 + getString(R.string.time_per_second));
        }

        @Override
        public void onFinish() {

            // The re-get label is one of the two texts onClick accepts, so sending works again
            // from here.
            getSmsCodeBtn.setText(getString(R.string.re_get_verify_code));
            getSmsCodeBtn.setClickable(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_card_code);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it onEventMainThread never receives the
        // finish event.
        EventBus.getDefault().register(this);
        // Runs before initData, which falls back to the PhoneNumber extra only when phoneNumber is
        // still empty after this call.
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);
        // initData must run first because it swaps in the EditTexts that initListeners attaches
        // the watcher to.
        initData();
        initListeners();
    }

    private void initData() {
        if (TextUtils.isEmpty(phoneNumber)){
            phoneNumber = getIntent().getStringExtra("PhoneNumber");
        }
        initToolBar(getString(R.string.reset_pay_psw), toolBar);
        // The phone number goes through AppUtil.hiddenPhoneNumber before it is formatted into the
        // hint text.
        topHintTv.setText(String.format(getString(R.string.check_card_code_top_hint), AppUtil.hiddenPhoneNumber(phoneNumber)));
        // Replaces the bound field with the EditText held by the TextInputLayout, so reads, errors
        // and the watcher all use the same field.
        smsCodeEt = smsCodeTiLayout.getEditText();
        cardEt = cardTiLayout.getEditText();

        // 60 seconds in total, ticking once a second; it is started only from a successful SMS
        // request.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
    }

    private void initListeners() {

        smsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Live length check. A 7th character shows the too-long error, and going back to 6
                // or fewer clears it. When the layout has exactly two children, its second child
                // is shown or hidden together with the error.
                smsCodeTiLayout.setErrorEnabled(true);
                if (s.length() > 6) {
                    if (smsCodeTiLayout.getChildCount() == 2)
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    smsCodeTiLayout.setError(getString(R.string.verify_code_too_length));
                } else {
                    smsCodeTiLayout.setError(null);
                    if (smsCodeTiLayout.getChildCount() == 2)
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.GONE);
                }
            }
        });
        getSmsCodeBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == getSmsCodeBtn) {
            // Acts only while the button shows the get or re-get label. During the countdown the
            // label is a seconds count, so taps do nothing.
            if (TextUtils.equals(getString(R.string.get_verify_code), getSmsCodeBtn.getText().toString().trim())
                    || TextUtils.equals(getString(R.string.re_get_verify_code), getSmsCodeBtn.getText().toString().trim())) {
                if (smsRequest != null) {
                    smsRequest = null;
                }
                smsRequest = new ReqSMSCode();
                smsRequest.codeAccount = phoneNumber;
                smsRequest.type = "1";
                smsRequest.bizType = "504";
                sendSmsCode();
            }
        } else if (v == nextBtn) {
            // Checks run in order and stop at the first failure. An empty code moves the caret to
            // the start. A code that is not exactly 6 characters, such as 5 digits, moves the
            // caret to the end. An empty card number is checked last.
            smsCode = smsCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                smsCodeEt.setSelection(0);
                if (smsCodeTiLayout.getChildCount() == 2)
                    smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                smsCodeTiLayout.setError(getString(R.string.input_verify_code_please));

            } else if (smsCode.length() != 6) {
                smsCodeEt.setSelection(smsCode.length());
                if (smsCodeTiLayout.getChildCount() == 2)
                    smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                smsCodeTiLayout.setError(getString(R.string.verify_code_format_erro));
            } else {
                cardNumber = cardEt.getText().toString().trim();
                if (TextUtils.isEmpty(cardNumber)) {
                    cardEt.setSelection(0);
                    if (cardTiLayout.getChildCount() == 2)
                        cardTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    cardTiLayout.setError(getString(R.string.input_license_number_please));
                } else {
                    if (smsRequest != null) {
                        smsRequest = null;
                    }
                    // Built from the trimmed inputs; the card number gets no format check on this
                    // screen.
                    smsRequest = new ReqSMSCode();
                    smsRequest.cellphone = phoneNumber;
                    smsRequest.code = smsCode;
                    smsRequest.idCard = cardNumber;
                    submitCardCheck();
                }
            }
        }
    }

    // 发送验证码
    private void sendSmsCode() {
        // Clears the entered code because a new SMS is being requested.
        smsCodeEt.setText("");
        // Cancels an unfinished earlier request so that only the latest one's callbacks run.
        if (smsRequestDisposable != null && !smsRequestDisposable.isDisposed()) {
            smsRequestDisposable.dispose();
        }
        smsRequestDisposable = AccountSafeApi.getInstance().requestSmsCode(smsRequest.codeAccount, smsRequest.type, new SimpleCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onError(ApiException e) {
                cancelLoading();
                if (e != null) {
                    toast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Object result) {
                // On error the countdown never starts, so the button keeps its label and can be
                // tapped again.
                countDownTimer.start();
                cancelLoading();
            }
        });
    }

    // 验证身份证
    private void submitCardCheck() {
        // Same cancel-then-replace step as sendSmsCode, so a double tap leaves only one check
        // running.
        if (cardCheckDisposable != null && !cardCheckDisposable.isDisposed()) {
            cardCheckDisposable.dispose();
        }
        cardCheckDisposable = AccountSafeApi.getInstance().checkIdCardCode(smsRequest.idCard, smsRequest.code, smsRequest.cellphone,
                new SimpleCallBack<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loading(true);
                    }

                    @Override
                    public void onError(ApiException e) {

                        cancelLoading();
                        if (e != null)
                            toast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                        // The loading indicator is cleared here, not in onSuccess.
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Opens the next step without finishing this screen, which closes only
                        // when a CheckCardCodeEvent with isNeedFinish arrives.
                        AccountSafeNavigator.startSetPayPassword(CheckCardCodeActivity.this, "");
                    }
                });
    }

    @Override
    protected void onDestroy() {

        // Pending requests are cancelled so their callbacks never touch the views of a destroyed
        // screen.
        if (smsRequestDisposable != null && !smsRequestDisposable.isDisposed()) {
            smsRequestDisposable.dispose();
        }
        if (cardCheckDisposable != null && !cardCheckDisposable.isDisposed()) {
            cardCheckDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckCardCodeEvent event) {
        if (event == null) return;
        if (event.isNeedFinish) {
            finish();
        }
    }
}
