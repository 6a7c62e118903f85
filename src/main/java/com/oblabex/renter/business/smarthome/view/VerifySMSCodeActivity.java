/*
 * Collects a phone number and a six-character SMS code, asks RenterAuthApi to send the code and
 * then check it, and on acceptance opens the lock route with this screen's title, phone number and
 * lock. onCreate injects the launch arguments, binds views and registers for EventBus. It then
 * lets type choose between an editable phone field and a masked read-only number. The get-code
 * button validates the number and calls sendSecurityCode, whose success starts a one-minute
 * countdown on the button; confirm re-validates both fields and calls checkSecurityCode. A
 * VerifySMSCodeEvent with isNeedFinish closes the screen, and onDestroy disposes open requests and
 * unregisters.
 */
package com.oblabex.renter.business.smarthome.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.quicklogin.ReqSMSCode;
import com.oblabex.renter.helper.PhoneNumberValidator;
import com.oblabex.renter.login.api.RenterAuthApi;
import com.oblabex.renter.model.event.VerifySMSCodeEvent;
import com.oblabex.renter.model.smarthome.SmartHomeLock;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/x_65")
public class VerifySMSCodeActivity extends BaseActivity implements View.OnClickListener {
    @Arg("Title")
    String title;
    @Arg("PhoneNumber")
    String phone_number;
    /**
     * Compared only with "0" and "1". "1" hides the phone input, shows the masked number and makes
     * confirm depend on code length. "0" makes confirm depend on phone validity. Any other value,
     * null included, shows the input and leaves confirm at its initial state.
     */
    @Arg("Type")
    String type;
    @Arg("SmartHomeLock")
    SmartHomeLock smartHomeLock;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;
    @BindView(R.id.phone_number_ti_layout)
    TextInputLayout phoneNumberTiLayout;
    @BindView(R.id.phone_number_tv)
    TextView phoneNumberTv;
    @BindView(R.id.phone_number_ll)
    LinearLayout phoneNumberLl;
    @BindView(R.id.sms_code_et)
    EditText smsCodeEt;
    @BindView(R.id.sms_code_ti_layout)
    TextInputLayout smsCodeTiLayout;
    @BindView(R.id.get_sms_code_btn)
    Button getSmsCodeBtn;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.sms_code_layout)
    RelativeLayout smsCodeLayout;

    /**
     * Created once in initView with 60 s in total and 1 s ticks; started only when a send-code
     * request succeeds.
     */
    private SmsCodeCountDown countDownTimer;
    /**
     * Each request keeps its Disposable so that a repeated tap can drop the earlier call and
     * onDestroy can drop whatever is still pending.
     */
    private Disposable getCodeDisposable;
    private Disposable verifyCodeDisposable;
    /**
     * Rebuilt on every send or confirm tap. Send fills codeAccount, type and bizType; confirm
     * fills codeAccount and code. verifyCode therefore reads the values captured at confirm time.
     */
    private ReqSMSCode reqSmsCode;
    private String smsCode;

    /**
     * 验证短信验证码
     */
    private void verifyCode() {
        // A second confirm tap replaces an unfinished check rather than running alongside it.
        if (verifyCodeDisposable != null && !verifyCodeDisposable.isDisposed()) {
            verifyCodeDisposable.dispose();
        }
        // Sends the code and the phone number captured at confirm time; the callbacks show a
        // loading state from onStart until onCompleted or onError.
        verifyCodeDisposable = RenterAuthApi.getInstance().checkSecurityCode(
                reqSmsCode.code,
                reqSmsCode.codeAccount,
                new SimpleCallBack<Object>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        loading(true);
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        cancelLoading();
                        if (e != null) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // On acceptance, the title and lock this screen received, and the phone
                        // number as last typed, are forwarded to the lock route. This screen stays
                        // open until a VerifySMSCodeEvent asks it to finish.
                        SmartHomeLockRouter
                                .builder()
                                .withTitle(title)
                                .withPhoneNumber(phone_number)
                                .withSmartHomeLock(smartHomeLock)
                                .buildNavigator()
                                .navigate(VerifySMSCodeActivity.this);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == getSmsCodeBtn) {
            // Acts only while the button shows the get or re-get label; during the countdown its
            // text is the seconds left, so taps fall through.
            if (TextUtils.equals(getString(R.string.get_verify_code), getSmsCodeBtn.getText().toString().trim())
                    || TextUtils.equals(getString(R.string.re_get_verify_code), getSmsCodeBtn.getText().toString().trim())) {
                //验证手机
                phone_number = phoneNumberEt.getText().toString().trim();
                // Empty input puts the cursor at the start and shows a prompt; an invalid number
                // puts it at the end and shows a format error. Both return before any request is
                // made.
                if (TextUtils.isEmpty(phone_number)) {
                    phoneNumberEt.setSelection(0);
                    // When the TextInputLayout has exactly two children, its second child is made
                    // visible before the error text is set; the same check guards every error
                    // shown on this screen.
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
                }
                if (reqSmsCode != null) {
                    reqSmsCode = null;
                }
                reqSmsCode = new ReqSMSCode();
                reqSmsCode.codeAccount = phone_number;
                reqSmsCode.type = "1";
                reqSmsCode.bizType = "520";
                requestSmsCode();
            }
        } else if (v == confirmBtn) {//验证短信验证码
            // Confirm re-reads and re-validates the phone field with the same rules as the send
            // path, so the number checked is the one currently typed.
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
            }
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
            if (reqSmsCode != null) {
                reqSmsCode = null;
            }
            reqSmsCode = new ReqSMSCode();
            reqSmsCode.codeAccount = phone_number;
            reqSmsCode.code = smsCode;
            verifyCode();
        }
    }

    /**
     * Drives the get-code button for one minute after a successful send, then restores it with the
     * re-get label.
     */
    class SmsCodeCountDown extends CountDownTimer {
        public SmsCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reapplied on each tick so the button stays unclickable for the whole countdown.
            getSmsCodeBtn.setClickable(false);
            // Whole seconds by integer division: with 59,400 ms left, the button shows 59 followed
            // by the unit string.
            getSmsCodeBtn.setText(millisUntilFinished / 1000 + getString(R.string.time_per_second));
        }

        @Override
        public void onFinish() {
            // Putting this label back is what lets the text check in onClick accept taps again.
            getSmsCodeBtn.setText(getString(R.string.re_get_verify_code));
            getSmsCodeBtn.setClickable(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_sms_code);
        // setContentView must come before ButterKnife.bind so that the views exist. initView and
        // fillPhoneNumber read the @Arg fields, so they follow RouteTable.inject.
        RouteTable.inject(this);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so finish events are received for the
        // activity's whole life.
        EventBus.getDefault().register(this);
        initView();
        fillPhoneNumber();
        initListener();
    }

    /**
     * 填充手机号
     */
    private void fillPhoneNumber() {
        // The full number goes into the edit field, and AppUtil.hiddenPhoneNumber's version goes
        // into the text row that type "1" shows.
        if (!TextUtils.isEmpty(phone_number)) {
            phoneNumberEt.setText(phone_number);
            phoneNumberTv.setText(AppUtil.hiddenPhoneNumber(phone_number));
        }
    }

    private void initListener() {
        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. More than 11 characters shows a too-long error. Otherwise
                // the error is cleared and, at exactly 11 characters, the number is validated. For
                // type "0", confirm is disabled on each edit and re-enabled only when an
                // 11-character number passes PhoneNumberValidator.
                phoneNumberTiLayout.setErrorEnabled(true);
                if (s.length() > 11) {
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneNumberTiLayout.setError(getString(R.string.phone_number_too_length));
                } else {
                    if (TextUtils.equals(type, "0")) {
                        confirmBtn.setEnabled(false);
                    }
                    phoneNumberTiLayout.setError(null);
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                    if (s.length() == 11) {
                        if ((PhoneNumberValidator.isValid(s.toString()))) {
                            if (TextUtils.equals(type, "0")) {
                                confirmBtn.setEnabled(true);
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
                // Runs after each edit. More than 6 characters shows a too-long error and leaves
                // confirm as it was. Up to 6 clears the error, and for type "1" confirm is enabled
                // only at exactly 6.
                smsCodeTiLayout.setErrorEnabled(true);
                if (s.length() > 6) {
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    smsCodeTiLayout.setError(getString(R.string.verify_code_too_length));
                } else {
                    if (TextUtils.equals(type, "1")) {
                        confirmBtn.setEnabled(false);
                        if (s.length() == 6) {
                            confirmBtn.setEnabled(true);
                        }
                    }
                    smsCodeTiLayout.setError(null);
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }
        });

        getSmsCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    private void initView() {
        initToolBar(title, toolBar);
        // 60 * 1000 ms in total with a tick every 1000 ms, giving about sixty button updates.
        countDownTimer = new SmsCodeCountDown(60 * 1000, 1000);
        // Confirm starts disabled; for types other than "1", it is enabled at once when a valid
        // phone number came with the launch.
        confirmBtn.setEnabled(false);
        if (TextUtils.equals(type, "1")) {
            phoneNumberTiLayout.setVisibility(View.GONE);
            phoneNumberLl.setVisibility(View.VISIBLE);
        } else {
            phoneNumberTiLayout.setVisibility(View.VISIBLE);
            phoneNumberLl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(phone_number) && PhoneNumberValidator.isValid(phone_number)) {
                confirmBtn.setEnabled(true);
            } else {
                confirmBtn.setEnabled(false);
            }
        }
    }

    @SuppressWarnings("Duplicates")
    private void requestSmsCode() {
        // Clears any code typed for a previous send; for type "1", this also disables confirm
        // through the code watcher.
        smsCodeEt.setText("");
        if (getCodeDisposable != null && !getCodeDisposable.isDisposed()) {
            getCodeDisposable.dispose();
        }
        getCodeDisposable = RenterAuthApi.getInstance().sendSecurityCode(
                reqSmsCode.codeAccount,
                reqSmsCode.bizType,
                new SimpleCallBack<Object>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        loading(true);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        cancelLoading();
                        if (e != null) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The countdown starts only on success, so a failed send leaves the
                        // get-code label in place and the button usable.
                        countDownTimer.start();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Both requests are disposed here because their callbacks call loading, toast and navigate
        // on this activity.
        if (getCodeDisposable != null && !getCodeDisposable.isDisposed()) {
            getCodeDisposable.dispose();
        }
        if (verifyCodeDisposable != null && !verifyCodeDisposable.isDisposed()) {
            verifyCodeDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Only an event with isNeedFinish set closes this screen, and a
     * null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerifySMSCodeEvent event) {
        if (event != null) {
            if (event.isNeedFinish) {
                finish();
            }
        }
    }
}
