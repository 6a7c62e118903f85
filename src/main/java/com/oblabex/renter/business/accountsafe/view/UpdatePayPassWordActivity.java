/*
 * Screen that sets a six-character pay password, sending it with the phone number and SMS code
 * received as route arguments. Text watchers flag entries longer than 6 while the user types.
 * Confirm runs its checks in a fixed order: first field empty, then its length, then second field
 * empty, its length, and whether the two match. Only then is ppwd set and the request sent. On
 * success the new state is stored in memory and in shared preferences, events are posted over
 * EventBus, and the screen finishes.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.login.api.RenterAuthApi;
import com.oblabex.renter.model.event.CheckSMSCodeEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置支付密码
 */
@Route("/x_14")
public class UpdatePayPassWordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolBar;

    @BindView(R.id.set_pay_password_ti_layout)
    TextInputLayout setPayPasswordTiLayout;
    @BindView(R.id.set_pay_password_agin_ti_layout)
    TextInputLayout setPayPasswordAginTiLayout;
    @BindView(R.id.set_pay_password_agin)
    EditText setPayPasswordAgin;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    @BindView(R.id.set_password_et)
    EditText setPasswordEt;

    /**
     * Filled by RouteTable.inject from the "phoneNumber" extra and sent unchanged with the
     * password.
     */
    @Arg("phoneNumber")
    String phoneNumber;

    /**
     * Filled from the "smsCode" extra and sent unchanged with the password.
     */
    @Arg("smsCode")
    String smsCode;

    /**
     * The value actually sent; set only after both entries are six characters long and equal.
     */
    String ppwd;

    private String confirmPayPwd;
    private String payPwd;
    /**
     * Handle for the set-password request; replaced on each confirm and disposed in onDestroy.
     */
    private Disposable updateDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        ButterKnife.bind(this);
        // The arguments are read only when the request is sent, so they are in place before any
        // click can happen.
        RouteTable.inject(this);
        initView();
        initListener();
    }

    private void initListener() {
        setPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first field is checked in onTextChanged and the second in afterTextChanged;
                // both apply the same over-6 rule and the same second-child visibility toggle.
                setPayPasswordTiLayout.setErrorEnabled(true);
                if (s.length() > 6) {

                    if (setPayPasswordTiLayout.getChildCount() == 2) {
                        View v = setPayPasswordTiLayout.getChildAt(1);
                        v.setVisibility(View.VISIBLE);
                    }
                    setPayPasswordTiLayout.setError(getString(R.string.pay_psw_too_length));
                } else {

                    setPayPasswordTiLayout.setError(null);
                    if (setPayPasswordTiLayout.getChildCount() == 2) {
                        View v = setPayPasswordTiLayout.getChildAt(1);
                        v.setVisibility(View.GONE);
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
                setPayPasswordAginTiLayout.setErrorEnabled(true);
                if (s.length() > 6) {

                    if (setPayPasswordAginTiLayout.getChildCount() == 2) {
                        View v = setPayPasswordAginTiLayout.getChildAt(1);
                        v.setVisibility(View.VISIBLE);
                    }
                    setPayPasswordAginTiLayout.setError(getString(R.string.pay_psw_too_length));
                } else {

                    setPayPasswordAginTiLayout.setError(null);
                    if (setPayPasswordAginTiLayout.getChildCount() == 2) {
                        View v = setPayPasswordAginTiLayout.getChildAt(1);
                        v.setVisibility(View.GONE);
                    }
                }
            }

        });
        confirmBtn.setOnClickListener(this);
    }

    private void initView() {
        // The title comes from a string resource here, not from a route argument.
        initToolBar(getString(R.string.set_pay_psw), toolBar);

        // Both lookups run before initListener, so the watchers attach to the layouts' own
        // EditTexts.
        setPasswordEt = setPayPasswordTiLayout.getEditText();
        setPayPasswordAgin = setPayPasswordAginTiLayout.getEditText();

    }

    private void updatePayPassword() {
        // Drops a still-running earlier request so only the latest confirm reports back.
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
        updateDisposable = RenterAuthApi.getInstance().setPayPassword(phoneNumber, smsCode, ppwd,
                new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object res) {
                        // Marks the pay-password state as "1" both on the in-memory user and in
                        // the "UserInfo" preferences, so later reads from either see it.
                        AppConfig.mUser.payPwdState = "1";
                        SharedPreferencesUtil.newInstance(UpdatePayPassWordActivity.this).setSharedPreferences("UserInfo").putString("payPwdState", "1");
                        // Posts plain string events; any subscriber that takes String events
                        // receives these names.
                        EventBus.getDefault().post("SettingActivity");
                        EventBus.getDefault().post("MyWallentActivity");
                        // CheckSMSCodeActivity finishes itself when it receives a
                        // CheckSMSCodeEvent whose isNeedFinish is set.
                        EventBus.getDefault().post(new CheckSMSCodeEvent(UpdatePayPassWordActivity.this.TAG, true));
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the loading indicator is closed first, then the server
                        // message is shown if one was given.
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
                        // Closes the loading indicator after a success.
                        cancelLoading();
                    }

                });

    }

    @Override
    public void onClick(View v) {
        if (v == confirmBtn) {
            payPwd = setPasswordEt.getText().toString().trim();
            // An empty first field moves the cursor to the start and shows the set-password text
            // as the error.
            if (TextUtils.isEmpty(payPwd)) {
                setPasswordEt.setSelection(0);
                if (setPayPasswordTiLayout.getChildCount() == 2) {
                    View v1 = setPayPasswordTiLayout.getChildAt(1);
                    v1.setVisibility(View.VISIBLE);
                }
                setPayPasswordTiLayout.setError(getString(R.string.set_pay_psw));
            } else {
                // Any length other than 6 fails. For example, "12345" moves the cursor to 5 and
                // shows the six-character error.
                if (payPwd.length() != 6) {
                    setPasswordEt.setSelection(payPwd.length());
                    if (setPayPasswordTiLayout.getChildCount() == 2) {
                        View v1 = setPayPasswordTiLayout.getChildAt(1);
                        v1.setVisibility(View.VISIBLE);
                    }
                    setPayPasswordTiLayout.setError(getString(R.string.pay_psw_required_six_number));
                } else {
                    // The second field is read only after the first passes both of its checks.
                    confirmPayPwd = setPayPasswordAgin.getText().toString().trim();
                    if (TextUtils.isEmpty(confirmPayPwd)) {
                        setPayPasswordAgin.setSelection(0);
                        if (setPayPasswordAginTiLayout.getChildCount() == 2) {
                            View v1 = setPayPasswordAginTiLayout.getChildAt(1);
                            v1.setVisibility(View.VISIBLE);
                        }
                        setPayPasswordAginTiLayout.setError(getString(R.string.input_pay_psw_again));
                    } else {
                        if (confirmPayPwd.length() != 6) {
                            setPayPasswordAgin.setSelection(confirmPayPwd.length());
                            if (setPayPasswordAginTiLayout.getChildCount() == 2) {
                                View v1 = setPayPasswordAginTiLayout.getChildAt(1);
                                v1.setVisibility(View.VISIBLE);
                            }
                            setPayPasswordAginTiLayout.setError(getString(R.string.pay_psw_required_six_number));
                        } else {
                            // An exact match after trimming is needed. For example, "123456"
                            // against "123465" puts the mismatch error on the second field.
                            if (!confirmPayPwd.equals(payPwd)) {
                                setPayPasswordAgin.setSelection(confirmPayPwd.length());
                                if (setPayPasswordAginTiLayout.getChildCount() == 2) {
                                    View v1 = setPayPasswordAginTiLayout.getChildAt(1);
                                    v1.setVisibility(View.VISIBLE);
                                }
                                setPayPasswordAginTiLayout.setError(getString(R.string.input_twice_not_same));
                            } else {
                                // Any exception thrown while starting the request is caught and
                                // printed, so the click handler never throws.
                                try {
                                    ppwd = confirmPayPwd;
                                    updatePayPassword();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes a request still in flight so its callbacks do not touch a destroyed screen.
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
        super.onDestroy();
    }
}
