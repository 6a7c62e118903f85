/*
 * Screen where the user enters a new phone number, asks for an SMS verification code for it, then
 * submits the number and the code to change the account's bound phone. Text watchers show inline
 * errors while the user types, and onClick checks the fields again on each button press before it
 * builds a fresh ReqSMSCode in the shared smsRequest field. requestSmsCode and bindPhone read that
 * field when they send their request. A successful send starts a 60-second countdown whose button
 * label decides whether another send is allowed. A successful bind stores the number in
 * preferences and in AppConfig.mUser and closes the screen, and onDestroy cancels both pending
 * requests.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.quicklogin.ReqSMSCode;
import com.oblabex.renter.helper.PhoneNumberValidator;
import com.oblabex.renter.login.api.RenterAuthApi;

import io.reactivex.disposables.Disposable;

/*
 *绑定手机页
 *
 */
@Route("/x_9")
public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View fields filled by ButterKnife.bind in onCreate; each id must exist in
     * activity_bind_phone with a matching view type.
     */
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;
    @BindView(R.id.phone_number_ti_layout)
    TextInputLayout phoneNumberTiLayout;
    @BindView(R.id.psw_et)
    EditText pswEt;
    @BindView(R.id.psw_ti_layout)
    TextInputLayout pswTiLayout;
    @BindView(R.id.sms_code_et)
    EditText smsCodeEt;
    @BindView(R.id.sms_code_ti_layout)
    TextInputLayout smsCodeTiLayout;
    @BindView(R.id.get_sms_code_btn)
    Button getSmsCodeBtn;
    @BindView(R.id.sms_code_layout)
    RelativeLayout smsCodeLayout;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Filled from the route extras by RouteTable.inject; onClick later overwrites it with the
     * trimmed field text before any request is sent.
     */
    @Arg("PhoneNumber")
    String phone_number;//手机号

    /**
     * Replaced on every send or confirm click; requestSmsCode reads codeAccount and bizType,
     * bindPhone sends the whole object, and its onSuccess reads cellphone back.
     */
    private ReqSMSCode smsRequest;
    private SmsCountDownTimer countDownTimer;
    private String smsCode;

    /**
     * Each request keeps its Disposable so a repeat click can cancel the previous call and
     * onDestroy can cancel whatever is still pending.
     */
    private Disposable smsCodeDisposable;
    private Disposable bindDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must run before initView and initListener,
        // which use the bound views.
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initView();
        initListener();
    }

    private void initView() {
        initToolBar(getString(R.string.bind_phone), toolBar);
        // Replaces the bound edit-text references with the EditText held by each TextInputLayout,
        // so the watchers and the error display act on the same field.
        phoneNumberEt = phoneNumberTiLayout.getEditText();
        smsCodeEt = smsCodeTiLayout.getEditText();
        // 60 000 ms in total, with onTick fired about once per 1 000 ms.
        countDownTimer = new SmsCountDownTimer(60000L, 1000L);
        pswEt = pswTiLayout.getEditText();
    }

    private void initListener() {
        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Error display is switched on for every change so setError can show text; when
                // the layout has exactly two children, child 1 is shown or hidden by hand together
                // with each setError call.
                phoneNumberTiLayout.setErrorEnabled(true);
                // More than 11 characters is always an error, e.g. 12 digits shows the too-long
                // message at once.
                if (s.length() > 11) {
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneNumberTiLayout.setError(getString(R.string.phone_number_too_length));
                } else {
                    // At 11 characters or fewer the error is cleared first, so shorter input shows
                    // nothing; format and sameness are checked only at exactly 11.
                    phoneNumberTiLayout.setError(null);
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                    if (s.length() == 11) {
                        if (PhoneNumberValidator.isValid(s.toString())) {
                            // A valid number equal to the account's current mobile is flagged; an
                            // empty stored mobile skips this check.
                            if (!TextUtils.isEmpty(AppConfig.mUser.mobile) && AppConfig.mUser.mobile.equals(s.toString())) {
                                if (phoneNumberTiLayout.getChildCount() == 2) {
                                    phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                                }
                                phoneNumberTiLayout.setError(getString(R.string.phone_number_same_to_orignal));
                            }
                        } else {
                            if (phoneNumberTiLayout.getChildCount() == 2) {
                                phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                            }
                            phoneNumberTiLayout.setError(getString(R.string.phone_number_format_erro));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        smsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an over-long code is flagged while typing; exactly six characters is
                // enforced later, on confirm.
                smsCodeTiLayout.setErrorEnabled(true);
                if (s.length() > 6) {
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    smsCodeTiLayout.setError(getString(R.string.verify_code_too_length));
                } else {
                    smsCodeTiLayout.setError(null);
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }
        });
        // Both buttons go through onClick, which tells them apart by reference.
        getSmsCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels calls still in flight so their callbacks do not act on a destroyed activity.
        if (smsCodeDisposable != null && !smsCodeDisposable.isDisposed()) {
            smsCodeDisposable.dispose();
        }
        if (bindDisposable != null && !bindDisposable.isDisposed()) {
            bindDisposable.dispose();
        }
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        if (v == getSmsCodeBtn) {
            // A send proceeds only when the label reads get or re-get; during the countdown the
            // label shows seconds, so a tap does nothing.
            if (TextUtils.equals(getString(R.string.get_verify_code), getSmsCodeBtn.getText().toString().trim()) || TextUtils.equals(getString(R.string.re_get_verify_code), getSmsCodeBtn.getText().toString().trim())) {
                phone_number = phoneNumberEt.getText().toString().trim();
                // Checks run in order: empty, invalid format, same as the current number; each one
                // moves the cursor (to 0 when empty, else to the end), shows its error and stops.
                if (TextUtils.isEmpty(phone_number)) {
                    phoneNumberEt.setSelection(0);
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneNumberTiLayout.setError(getString(R.string.input_phone_number_please));
                    return;
                } else if (!PhoneNumberValidator.isValid(phone_number)) {
                    phoneNumberEt.setSelection(phone_number.length());
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneNumberTiLayout.setError(getString(R.string.phone_number_format_erro));
                    return;
                } else if (!TextUtils.isEmpty(AppConfig.mUser.mobile) && AppConfig.mUser.mobile.equals(phone_number)) {
                    phoneNumberEt.setSelection(phone_number.length());
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneNumberTiLayout.setError(getString(R.string.phone_number_same_to_orignal));
                    return;
                }
                if (smsRequest != null) {
                    smsRequest = null;
                }
                // A new request for each send; type and bizType are fixed values, and
                // requestSmsCode passes only codeAccount and bizType on.
                smsRequest = new ReqSMSCode();
                smsRequest.codeAccount = phone_number;
                smsRequest.type = "1";
                smsRequest.bizType = "510";
                requestSmsCode();
            }
        } else if (v == confirmBtn) {
            // The same three phone checks are repeated here because the field can be edited after
            // a code was sent.
            phone_number = phoneNumberEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone_number)) {
                phoneNumberEt.setSelection(0);
                if (phoneNumberTiLayout.getChildCount() == 2) {
                    phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneNumberTiLayout.setError(getString(R.string.input_phone_number_please));
                return;
            } else if (!PhoneNumberValidator.isValid(phone_number)) {
                phoneNumberEt.setSelection(phone_number.length());
                if (phoneNumberTiLayout.getChildCount() == 2) {
                    phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneNumberTiLayout.setError(getString(R.string.phone_number_format_erro));
                return;
            } else if (!TextUtils.isEmpty(AppConfig.mUser.mobile) && AppConfig.mUser.mobile.equals(phone_number)) {
                phoneNumberEt.setSelection(phone_number.length());
                if (phoneNumberTiLayout.getChildCount() == 2) {
                    phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneNumberTiLayout.setError(getString(R.string.phone_number_same_to_orignal));
                return;
            }

            // The code must be non-empty and exactly six characters, e.g. "12345" gets the format
            // error.
            smsCode = smsCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                smsCodeEt.setSelection(0);
                if (smsCodeTiLayout.getChildCount() == 2) {
                    smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                smsCodeTiLayout.setError(getString(R.string.input_verify_code_please));
                return;
            } else if (smsCode.length() != 6) {
                smsCodeEt.setSelection(smsCode.length());
                if (smsCodeTiLayout.getChildCount() == 2) {
                    smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                smsCodeTiLayout.setError(getString(R.string.verify_code_format_erro));
                return;
            }

            try {
                if (smsRequest != null) {
                    smsRequest = null;
                }
                // The bind request carries only cellphone and code, taken from the fields as they
                // are now.
                smsRequest = new ReqSMSCode();
                smsRequest.cellphone = phone_number;
                smsRequest.code = smsCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            bindPhone();
        }
    }

    /**
     * 发请求，获取短信验证码
     */
    private void requestSmsCode() {
        // Clears any previously typed code before a new one is requested.
        smsCodeEt.setText("");

        // Drops a still-pending send so only the latest request's callback runs.
        if (smsCodeDisposable != null && !smsCodeDisposable.isDisposed()) {
            smsCodeDisposable.dispose();
        }

        smsCodeDisposable = RenterAuthApi.getInstance().sendSecurityCode(smsRequest.codeAccount, smsRequest.bizType, new SimpleCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(ApiException e) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    BindingPhoneActivity.this.toast(e.getMessage());
                }
                BindingPhoneActivity.this.cancelLoading();
            }

            @Override
            public void onSuccess(Object mContractInfoResp) {
                // The countdown starts only on success, so a failed send leaves the button ready
                // for another try.
                countDownTimer.start();
                BindingPhoneActivity.this.cancelLoading();
            }
        });
    }

    /**
     * 绑定手机
     */
    private void bindPhone() {
        if (bindDisposable != null && !bindDisposable.isDisposed()) {
            bindDisposable.dispose();
        }

        // onStart shows the loading state; success, error and completion each cancel it.
        bindDisposable = RenterAuthApi.getInstance().changePhone(smsRequest, new SimpleCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                BindingPhoneActivity.this.loading(true);
            }

            @Override
            public void onError(ApiException e) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    BindingPhoneActivity.this.toast(e.getMessage());
                }
                BindingPhoneActivity.this.cancelLoading();
            }

            @Override
            public void onSuccess(Object mContractInfoResp) {
                BindingPhoneActivity.this.cancelLoading();
                // On success the new number is stored under "cellphone" in the "UserInfo"
                // preferences and in the in-memory user, then the screen finishes.
                AppUtil.toast(BindingPhoneActivity.this, "绑定成功");
                SharedPreferencesUtil.newInstance(BindingPhoneActivity.this).setSharedPreferences("UserInfo").putString("cellphone", smsRequest.cellphone);
                if (AppConfig.mUser != null) {
                    AppConfig.mUser.mobile = smsRequest.cellphone;
                }
                BindingPhoneActivity.this.finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                BindingPhoneActivity.this.cancelLoading();
            }
        });
    }

    /**
     * Inner class, so it can reach the activity's getSmsCodeBtn; one instance is made in initView
     * and restarted on each successful send.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restoring the re-get label lets onClick's label check accept the next tap.
            getSmsCodeBtn.setText(getString(R.string.re_get_verify_code));
            getSmsCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 42 500 ms left shows "42" followed by the unit
            // string.
            getSmsCodeBtn.setClickable(false);
            getSmsCodeBtn.setText((millisUntilFinished / 1000) + getString(R.string.time_per_second));
        }
    }
}
