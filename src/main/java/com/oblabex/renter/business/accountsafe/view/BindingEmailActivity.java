/*
 * Lets the user bind a new email address to the account in two steps. The first button checks the
 * address and asks RenterAuthApi to send a verification code, then a 60-second countdown runs on
 * that button. The confirm button checks the address again, then the six-character code, and sends
 * both to bindEmail. The email and smsRequest fields carry state between the click handler and the
 * two request methods. On success the address is stored in shared preferences and AppConfig.mUser,
 * an EventBus event is posted and the screen closes. onCreate must bind views before initView and
 * initListener run, and onDestroy disposes any request still pending.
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

import org.greenrobot.eventbus.EventBus;

@Route("/x_7")//绑定邮箱
public class BindingEmailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.email_ti_layout)
    TextInputLayout emailTiLayout;
    @BindView(R.id.email_code_et)
    EditText emailCodeEt;
    @BindView(R.id.email_code_ti_layout)
    TextInputLayout emailCodeTiLayout;
    @BindView(R.id.get_email_code_btn)
    Button getEmailCodeBtn;
    @BindView(R.id.email_code_layout)
    RelativeLayout emailCodeLayout;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * Rebuilt on every accepted click. The code-request path fills codeAccount, type and bizType,
     * and the confirm path fills only email and code, so each request method reads whichever set
     * of fields the last click wrote.
     */
    private ReqSMSCode smsRequest;
    /**
     * Trimmed address read at the latest click; bindEmail saves this same value on success.
     */
    private String email;
    private String verifyCode;

    /**
     * Each new request disposes the previous one of its kind, so at most one of each stays
     * subscribed.
     */
    Disposable dispSMScode, dispBindingEmail;//发送验证码，绑定邮箱

    /**
     * Created in initView with 60000 ms in total and a tick every 1000 ms.
     */
    private VerifyCodeTimer countDownTimer;   //获取验证码倒计时

    /**
     * The button's text also acts as state: onClick only sends a code while the text equals the
     * "get" or "re-get" string, so the countdown text blocks new requests as well as clearing
     * clickable.
     */
    class VerifyCodeTimer extends CountDownTimer {
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores a text that onClick accepts, so the user can ask for a new code.
            getEmailCodeBtn.setText(getString(R.string.re_get_verify_code));
            getEmailCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getEmailCodeBtn.setClickable(false);
            // Integer division drops the remainder, e.g. 59400 ms left shows 59 followed by the
            // seconds suffix.
            getEmailCodeBtn.setText(String.valueOf(millisUntilFinished / 1000) + getString(R.string.time_per_second));
        }
    }

    //绑定邮箱
    private void bindEmail() {
        // Drops any earlier bind request still in flight, so a repeated tap does not fire two
        // success callbacks.
        if (dispBindingEmail != null && !dispBindingEmail.isDisposed()) {
            dispBindingEmail.dispose();
        }
        // smsRequest here is the one the confirm branch of onClick just built with email and code.
        dispBindingEmail = RenterAuthApi.getInstance().bindEmail(smsRequest, new SimpleCallBack<Object>() {

            @Override
            public void onSuccess(Object o) {

                cancelLoading();
                AppUtil.toast(BindingEmailActivity.this, "绑定成功");
                // Both the stored copy and the in-memory user get the new address, so later
                // same-address checks compare against it.
                SharedPreferencesUtil.newInstance(BindingEmailActivity.this).setSharedPreferences("UserInfo").putString("email", email);
                AppConfig.mUser.email = email;
                // The payload is the plain string "SettingActivity"; it reaches subscribers on the
                // default bus that take a String.
                EventBus.getDefault().post("SettingActivity");

                BindingEmailActivity.this.finish();

            }

            @Override
            public void onError(ApiException e) {
                // Covers a null exception or an empty message: nothing is shown then, but the
                // loading state is still cleared.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    toast(e.getMessage());
                }

                cancelLoading();
            }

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
        });

    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // Any code typed earlier is cleared because a new code is being requested.
        emailCodeEt.setText("");
        if (dispSMScode != null && !dispSMScode.isDisposed()) {
            dispSMScode.dispose();
        }

        // Reads codeAccount and bizType, which onClick sets just before calling this method.
        dispSMScode = RenterAuthApi.getInstance().sendSecurityCode(smsRequest.codeAccount, smsRequest.bizType, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The countdown starts only after the server accepts the request; on error the
                // button keeps its text, so the user can tap it again.
                countDownTimer.start();
                cancelLoading();
            }

            @Override
            public void onError(ApiException e) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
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


    private void initListener() {
        // Checks the address as it is typed: over 64 characters shows a format error; otherwise
        // the error clears unless the text equals the email already bound.
        emailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                emailTiLayout.setErrorEnabled(true);
                if (charSequence.length() > 64) {
                    // The same pattern runs throughout: when the layout has exactly two children,
                    // the child at index 1 is shown with an error and hidden when the error
                    // clears.
                    if (emailTiLayout.getChildCount() == 2) {
                        emailTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    emailTiLayout.setError(getString(R.string.email_format_erro));
                } else {
                    emailTiLayout.setError(null);
                    if (emailTiLayout.getChildCount() == 2) {
                        emailTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(AppConfig.mUser.email) && AppConfig.mUser.email.equals(charSequence.toString())) {
                        if (emailTiLayout.getChildCount() == 2) {
                            emailTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        emailTiLayout.setError(getString(R.string.email_same_to_orignal));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        emailCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // More than 6 characters shows the too-long error; 6 or fewer clears it. Only the
                // exact length of 6 is enforced, on confirm.
                emailCodeTiLayout.setErrorEnabled(true);
                if (editable.length() > 6) {
                    if (emailCodeTiLayout.getChildCount() == 2) {
                        emailCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    emailCodeTiLayout.setError(getString(R.string.verify_code_too_length));
                } else {
                    emailCodeTiLayout.setError(null);
                    if (emailCodeTiLayout.getChildCount() == 2) {
                        emailCodeTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }

                }

            }
        });
        getEmailCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);


    }

    private void initView() {
        initToolBar(getString(R.string.bind_email), toolBar);
        // Points the fields at the EditTexts inside the two layouts, so the watchers added in
        // initListener and the reads in onClick use those inputs.
        emailEt = emailTiLayout.getEditText();
        emailCodeEt = emailCodeTiLayout.getEditText();

        countDownTimer = new VerifyCodeTimer(60000L, 1000);
    }


    @Override
    public void onClick(View view) {

        if (view == getEmailCodeBtn) {
            // Trimmed button text is compared with both idle strings; any other text, such as the
            // countdown, ignores the tap.
            if (TextUtils.equals(getString(R.string.get_verify_code), getEmailCodeBtn.getText().toString().trim()) ||
                    TextUtils.equals(getString(R.string.re_get_verify_code), getEmailCodeBtn.getText().toString().trim())) {
                email = emailEt.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    // An empty address moves the cursor to the start and shows an error without
                    // sending anything.
                    emailEt.setSelection(0);
                    if (emailTiLayout.getChildCount() == 2) {
                        emailTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    emailTiLayout.setError(getString(R.string.input_email_address_please));
                    return;
                }

                // Checks run in order: empty, bad format, then same as the current email. The
                // first failure returns.
                if (!PhoneNumberValidator.isEmail(email)) {
                    emailEt.setSelection(email.length());
                    if (emailTiLayout.getChildCount() == 2) {
                        emailTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    emailTiLayout.setError(getString(R.string.email_format_erro));
                    return;
                }

                if (!TextUtils.isEmpty(AppConfig.mUser.email) && AppConfig.mUser.email.equals(email)) {
                    emailEt.setSelection(email.length());
                    if (emailTiLayout.getChildCount() == 2) {
                        emailTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    emailTiLayout.setError(getString(R.string.email_same_to_orignal));
                    return;
                }

                // A fresh request object replaces any earlier one, so no fields from the confirm
                // path carry over.
                if (smsRequest != null) {
                    smsRequest = null;
                }
                smsRequest = new ReqSMSCode();
                smsRequest.codeAccount = email;
                smsRequest.type = "0";
                smsRequest.bizType = "511";//绑定邮箱
                sendSmsCode();
            }
        } else if (view == confirmBtn) {

            // The address is checked again because it may have changed after the code was sent.
            email = emailEt.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                emailEt.setSelection(0);
                if (emailTiLayout.getChildCount() == 2) {
                    emailTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                emailTiLayout.setError(getString(R.string.input_email_address_please));
                return;
            }

            if (!PhoneNumberValidator.isEmail(email)) {
                emailEt.setSelection(email.length());
                if (emailTiLayout.getChildCount() == 2) {
                    emailTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                emailTiLayout.setError(getString(R.string.email_format_erro));
                return;
            }

            if (!TextUtils.isEmpty(AppConfig.mUser.email) && AppConfig.mUser.email.equals(email)) {
                emailEt.setSelection(email.length());
                if (emailTiLayout.getChildCount() == 2) {
                    emailTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                emailTiLayout.setError(getString(R.string.email_same_to_orignal));
                return;
            }
            verifyCode = emailCodeEt.getText().toString().trim();
            // An empty code and a wrong length give different errors, e.g. "12345" fails the
            // length check.
            if (TextUtils.isEmpty(verifyCode)) {
                emailCodeEt.setSelection(0);
                if (emailCodeTiLayout.getChildCount() == 2) {
                    emailCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                emailCodeTiLayout.setError(getString(R.string.input_email_verify_code));
                return;
            }
            if (verifyCode.length() != 6) {
                emailCodeEt.setSelection(verifyCode.length());
                if (emailCodeTiLayout.getChildCount() == 2) {
                    emailCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                emailCodeTiLayout.setError(getString(R.string.verify_code_format_erro));
                return;
            }
            if (smsRequest != null) {
                smsRequest = null;
            }
            // Only email and code are set here; the codeAccount, type and bizType of the code
            // request are not carried into the bind call.
            smsRequest = new ReqSMSCode();
            smsRequest.email = email;
            smsRequest.code = verifyCode;

            bindEmail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_email);
        // Must come before initView, which reads emailTiLayout and emailCodeTiLayout.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops the callbacks from updating views or finishing
        // after teardown.
        if (dispSMScode != null && !dispSMScode.isDisposed()) {
            dispSMScode.dispose();
        }
        if (dispBindingEmail != null && !dispBindingEmail.isDisposed()) {
            dispBindingEmail.dispose();
        }

        super.onDestroy();
    }

}
