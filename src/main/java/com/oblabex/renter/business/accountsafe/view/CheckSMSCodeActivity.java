/*
 * Screen that checks a phone number by SMS code before moving on to the next step. onCreate binds
 * the views, registers with EventBus and injects the route arguments; only then do initView and
 * initListener run, because both need those fields. Tapping the get-code button sends a code
 * request, and a successful send starts a 60-second countdown that relabels and locks the button.
 * Confirm checks that the input is exactly six characters, verifies it with the server, and on
 * success navigates onward with the phone number and code. The screen stays in the back stack
 * until a CheckSMSCodeEvent with isNeedFinish set arrives.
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
import com.oblabex.renter.login.api.RenterAuthApi;
import com.oblabex.renter.model.event.CheckSMSCodeEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证手机号
 */
@Route(value = "/x_12", export = true)
public class CheckSMSCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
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
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.bottom_hint_tv)
    TextView bottomHintTv;


    /**
     * Filled by RouteTable.inject from the "PhoneNumber" extra and used both to send and to verify the
     * code.
     */
    @Arg("PhoneNumber")
    String phone_number;

    @Arg("Title")
    String title_str;

    /**
     * Handle for the send-code request in flight; it is disposed before a new send and in
     * onDestroy, so a replaced request no longer reports to this screen.
     */
    Disposable dispSMScode;
    /**
     * Handle for the verify request in flight, managed the same way as dispSMScode.
     */
    Disposable dispCheckSMSCode;

    /**
     * Rebuilt on every send and every verify; the verify success callback reads its code when the
     * callback runs, so it sees whichever request was built last.
     */
    private ReqSMSCode reqSmsCode;
    private String inputCode;

    /**
     * Created once in initView and restarted on each successful send.
     */
    private SmsCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_sms_code);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy keeps onEventMainThread receiving events
        // while later screens are on top of this one.
        EventBus.getDefault().register(this);
        // Must run before initView, which reads title_str and phone_number.
        RouteTable.inject(this);
        initView();
        initListener();
    }

    private void initListener() {
        smsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Error display is enabled on every edit so that setError below can show or clear
                // the message.
                smsCodeTiLayout.setErrorEnabled(true);
                // Only input longer than 6 is flagged while typing; a short code is reported only
                // when confirm is tapped.
                if (s.length() > 6) {

                    // When the layout holds exactly two children, the second is shown together
                    // with the error and hidden when the error is cleared.
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        View v = smsCodeTiLayout.getChildAt(1);
                        v.setVisibility(View.VISIBLE);
                    }
                    smsCodeTiLayout.setError(getString(R.string.verify_code_too_length));
                } else {

                    smsCodeTiLayout.setError(null);
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        View v = smsCodeTiLayout.getChildAt(1);
                        v.setVisibility(View.GONE);
                    }
                }
            }

        });

        getSmsCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    private void initView() {
        initToolBar(title_str, toolBar);

        // Shows the phone number only in the masked form from AppUtil.hiddenPhoneNumber.
        topHintTv.setText(String.format(getString(R.string.check_card_code_top_hint), AppUtil.hiddenPhoneNumber(phone_number)));
        // Runs before initListener, so the watcher and the confirm read both use the layout's own
        // EditText.
        smsCodeEt = smsCodeTiLayout.getEditText();
        bottomHintTv.setVisibility(View.INVISIBLE);
        confirmBtn.setText(getString(R.string.next));
        // 60000 ms in total with a tick every 1000 ms, which gives about 60 label updates before
        // onFinish.
        countDownTimer = new SmsCountDownTimer(60000, 1000);
    }

    @Override
    public void onClick(View v) {
        if (v == getSmsCodeBtn) {
            // The button label acts as a guard: during the countdown it shows seconds, so a tap is
            // ignored even if it gets through.
            if (TextUtils.equals(getString(R.string.get_verify_code), getSmsCodeBtn.getText().toString().trim())
                    || TextUtils.equals(getString(R.string.re_get_verify_code), getSmsCodeBtn.getText().toString().trim())) {
                if (reqSmsCode != null) {
                    reqSmsCode = null;
                }
                reqSmsCode = new ReqSMSCode();
                reqSmsCode.codeAccount = phone_number;
                reqSmsCode.type = "1";
                reqSmsCode.bizType = "503";
                // Sending always clears the input field first and starts the timer only on
                // success.
                sendSmsCode();
            }
        } else if (v == confirmBtn) {
            // Trimmed, so spaces typed around the code do not count toward its length.
            inputCode = smsCodeEt.getText().toString().trim();
            // Empty input moves the cursor to the start and shows the please-enter error.
            if (TextUtils.isEmpty(inputCode)) {
                smsCodeEt.setSelection(0);
                if (smsCodeTiLayout.getChildCount() == 2) {
                    View v1 = smsCodeTiLayout.getChildAt(1);
                    v1.setVisibility(View.VISIBLE);
                }
                smsCodeTiLayout.setError(getString(R.string.input_verify_code_please));
            } else {
                // Any length other than 6 fails. For example, "12345" puts the cursor at 5 and
                // shows the format error.
                if (inputCode.length() != 6) {
                    smsCodeEt.setSelection(inputCode.length());
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        View v1 = smsCodeTiLayout.getChildAt(1);
                        v1.setVisibility(View.VISIBLE);
                    }
                    smsCodeTiLayout.setError(getString(R.string.verify_code_format_erro));
                } else {
                    if (reqSmsCode != null) {
                        reqSmsCode = null;
                    }
                    // The verify request carries only the account and the code, not the type
                    // fields used for sending.
                    reqSmsCode = new ReqSMSCode();
                    reqSmsCode.codeAccount = phone_number;
                    reqSmsCode.code = inputCode;
                    verifySmsCode();

                }
            }
        }
    }


    private void sendSmsCode() {
        // Clearing the text fires the watcher with length 0, which also clears any error shown.
        smsCodeEt.setText("");
        if (dispSMScode != null && !dispSMScode.isDisposed()) {
            dispSMScode.dispose();
        }
        dispSMScode = RenterAuthApi.getInstance().sendSecurityCode(reqSmsCode.codeAccount, reqSmsCode.type,
                new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object res) {
                        // The countdown starts only after a successful send, so a failed send
                        // leaves the button clickable with its old label for a retry.
                        countDownTimer.start();
                        cancelLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (e != null) {
                            toast(e.getMessage());
                        }
                        cancelLoading();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        loading(true);
                    }

                });

    }

    private void verifySmsCode() {
        if (dispCheckSMSCode != null && !dispCheckSMSCode.isDisposed()) {
            dispCheckSMSCode.dispose();
        }
        dispCheckSMSCode = RenterAuthApi.getInstance().checkSecurityCode(reqSmsCode.code, reqSmsCode.codeAccount,
                new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object res) {
                        // On success the screen navigates forward but does not finish; the loading
                        // indicator is closed in onCompleted.
                        SmsVerifyRouter.create()
                                .setPhoneNumber(phone_number)
                                .setSmsCode(reqSmsCode.code)
                                .build()
                                .navigate(CheckSMSCodeActivity.this);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the indicator is closed here and the server message is shown
                        // if an exception was given.
                        cancelLoading();
                        if (e != null) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        loading(true);
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoading();
                    }
                });
    }


    /**
     * Inner class, so it can relabel the activity's get-code button directly.
     */
    class SmsCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Locks the button on every tick, together with the label guard in onClick.
            getSmsCodeBtn.setClickable(false);
            // Integer division drops the fraction. For example, 45999 ms left shows "45" followed
            // by the seconds suffix.
            getSmsCodeBtn.setText(millisUntilFinished / 1000 + getString(R.string.time_per_second));
        }

        @Override
        public void onFinish() {
            // Restoring the re-get label lets the next tap pass the label check in onClick.
            getSmsCodeBtn.setText(getString(R.string.re_get_verify_code));
            getSmsCodeBtn.setClickable(true);

        }
    }


    @Override
    protected void onDestroy() {

        // Disposes any request still in flight before the screen goes away.
        if (dispSMScode != null && !dispSMScode.isDisposed()) {
            dispSMScode.dispose();
        }
        if (dispCheckSMSCode != null && !dispCheckSMSCode.isDisposed()) {
            dispCheckSMSCode.dispose();
        }

        // Unregisters before super.onDestroy, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckSMSCodeEvent event) {

        // Finishes only when the event is non-null and asks for it; other CheckSMSCodeEvents are
        // ignored.
        if (event != null && event.isNeedFinish) {
            finish();
        }


    }
}
