/*
 * Lets the user set a six-character pay password by typing it twice, checks the entries, and
 * submits it through AccountSafeApi. onCreate binds views, reads the phone number, question id and
 * answer from the intent, and attaches text watchers that flag entries longer than six characters
 * as the user types. A confirm click runs checkPassword, builds a fresh ReqUpdatePayPSW and calls
 * submitPayPassword. That call keeps its Disposable so a repeat click or onDestroy can cancel it.
 * On success it marks the pay password and ID card states as "1" in memory and in preferences,
 * posts events and closes the screen.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.core.PreferenceStore;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.accountsafe.api.AccountSafeApi;
import com.oblabex.renter.model.event.CheckCardCodeEvent;
import com.oblabex.renter.model.event.ResetPayPassWordEvent;
import com.oblabex.renter.model.event.SetIDNumberEvent;
import com.oblabex.renter.model.roomsearch.ReqUpdatePayPSW;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置支付密码
 */

public class SetPayPassWordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.set_password_et)
    EditText setPasswordEt;
    @BindView(R.id.set_pay_password_ti_layout)
    TextInputLayout setPayPasswordTiLayout;
    @BindView(R.id.set_pay_password_agin)
    EditText setPayPasswordAgin;
    @BindView(R.id.set_pay_password_agin_ti_layout)
    TextInputLayout setPayPasswordAginTiLayout;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Package-private so SetPayPassWordActivity_Binder can set it from a bundle extra; initViews
     * falls back to the plain intent extra only when it is still empty.
     */
    String phoneNumber;
    private String password;
    private String confirmPassword;

    /**
     * Read from intent extras in initViews and copied into each new request on confirm; null if
     * the extras are absent.
     */
    private String questionId;
    private String answer;
    /**
     * Rebuilt on every valid confirm click; submitPayPassword reads payPwd from it, so it must be
     * set before that call.
     */
    private ReqUpdatePayPSW request;
    /**
     * Handle to the pending submission, disposed before a new one starts and in onDestroy so an
     * old callback is cancelled.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        // Binding has to come first because initViews and initListeners dereference the bound
        // views.
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        initToolBar(getString(R.string.set_pay_psw), toolBar);
        // Replaces the bound edit texts with the ones each TextInputLayout holds, so watchers and
        // checks read the fields the layouts show errors for.
        setPasswordEt = setPayPasswordTiLayout.getEditText();
        setPayPasswordAgin = setPayPasswordAginTiLayout.getEditText();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = getIntent().getStringExtra("PhoneNumber");
        }
        questionId = getIntent().getStringExtra("questionId");
        answer = getIntent().getStringExtra("answer");
    }

    private void initListeners() {
        setPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The live check only catches over-length input: with 7 characters the too-long
                // error shows, and at 6 or fewer it clears. Short or empty input is left for
                // checkPassword.
                setPayPasswordTiLayout.setErrorEnabled(true);

                if (s.length() > 6) {
                    // When the layout has exactly two children, its second child is shown together
                    // with the error and hidden when the error clears; other layouts only get
                    // setError.
                    if (setPayPasswordTiLayout.getChildCount() == 2) {
                        setPayPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    setPayPasswordTiLayout.setError(getString(R.string.pay_psw_too_length));
                } else {
                    setPayPasswordTiLayout.setError(null);
                    if (setPayPasswordTiLayout.getChildCount() == 2) {
                        setPayPasswordTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setPayPasswordAgin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirmation field applies the same over-six rule, but in afterTextChanged
                // instead of onTextChanged.
                setPayPasswordAginTiLayout.setErrorEnabled(true);

                if (s.length() > 6) {
                    if (setPayPasswordAginTiLayout.getChildCount() == 2) {
                        setPayPasswordAginTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    setPayPasswordAginTiLayout.setError(getString(R.string.pay_psw_too_length));
                } else {
                    setPayPasswordAginTiLayout.setError(null);
                    if (setPayPasswordAginTiLayout.getChildCount() == 2) {
                        setPayPasswordAginTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }
        });
        confirmBtn.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == confirmBtn) {
            // A request is built only after validation passes, so confirmPassword is then exactly
            // six characters and equals password. Any exception while building or submitting is
            // printed and nothing is shown to the user.
            if (checkPassword()) {
                if (request != null) {
                    request = null;
                }
                try {
                    request = new ReqUpdatePayPSW();
                    request.payPwd = confirmPassword;
                    request.answer = answer;
                    request.questionId = questionId;
                    submitPayPassword();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * 提请设置支付密码
     */
    private void submitPayPassword() {
        // Cancels a still-running earlier submission so only the latest click's callback can act.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Only the password string is passed to setPayPassword. The loading indicator starts in
        // onStart and is cancelled in both onError and onCompleted.
        disposable = AccountSafeApi.getInstance().setPayPassword(request.payPwd,
                new SimpleCallBack<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loading(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        cancelLoading();
                        // The toast is shown only when an exception object arrives.
                        if (e != null) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        // Plain string events go out first, then the in-memory user info and the
                        // "UserInfo" preference file both get payPwdState and idCardState set to
                        // "1", so the change persists.
                        EventBus.getDefault().post("SettingActivity");
                        EventBus.getDefault().post("MyWallentActivity");
                        UserSession.userInfo.idCardState = "1";
                        UserSession.userInfo.payPwdState = "1";
                        PreferenceStore store=PreferenceStore.with(SetPayPassWordActivity.this).file("UserInfo");
                        store.put("payPwdState","1");
                        store.put("idCardState","1");

                        // Each event carries this screen's TAG and true; finish runs last, after
                        // all state is written.
                        EventBus.getDefault().post(new SetIDNumberEvent(TAG, true));
                        EventBus.getDefault().post(new CheckCardCodeEvent(TAG, true));
                        EventBus.getDefault().post(new ResetPayPassWordEvent(TAG, true));
                        finish();
                    }
                });
    }

    /**
     * 检验用户输入的密码
     */
    private boolean checkPassword() {
        // Checks run in order and the first failure sets its layout's error and returns false:
        // first field empty, first field not six long, second field empty, second not six long,
        // then mismatch. For example "12345" fails the six-character check on the first field,
        // while "123456" then "123465" fails the mismatch check on the second.
        password = setPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            // On empty input the cursor goes to the start; otherwise it is placed after the text.
            setPasswordEt.setSelection(0);
            if (setPayPasswordTiLayout.getChildCount() == 2) {
                setPayPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
            }
            setPayPasswordTiLayout.setError(getString(R.string.set_pay_psw));
            return false;
        } else if (password.length() != 6) {
            setPasswordEt.setSelection(password.length());
            if (setPayPasswordTiLayout.getChildCount() == 2) {
                setPayPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
            }
            setPayPasswordTiLayout.setError(getString(R.string.pay_psw_required_six_number));
            return false;
        } else {
            confirmPassword = setPayPasswordAgin.getText().toString().trim();
            if (TextUtils.isEmpty(confirmPassword)) {
                setPayPasswordAgin.setSelection(0);
                if (setPayPasswordAginTiLayout.getChildCount() == 2) {
                    setPayPasswordAginTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                setPayPasswordAginTiLayout.setError(getString(R.string.input_pay_psw_again));
                return false;
            } else if (confirmPassword.length() != 6) {
                setPayPasswordAgin.setSelection(confirmPassword.length());
                if (setPayPasswordAginTiLayout.getChildCount() == 2) {
                    setPayPasswordAginTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                setPayPasswordAginTiLayout.setError(getString(R.string.pay_psw_required_six_number));
                return false;
            } else if (!confirmPassword.equals(password)) {
                setPayPasswordAgin.setSelection(confirmPassword.length());
                if (setPayPasswordAginTiLayout.getChildCount() == 2) {
                    setPayPasswordAginTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                setPayPasswordAginTiLayout.setError(getString(R.string.input_twice_not_same));
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The pending call is disposed before super.onDestroy so its callback cannot touch the
        // finished activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
