package com.oblabex.renter.business.login.view;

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

import cn.jpush.android.api.JPushInterface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.core.PreferenceStore;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.accountsafe.api.AccountSafeApi;
import com.oblabex.renter.model.event.ForgetPassWordEvent;
import com.oblabex.renter.model.event.LoginEvent;
import com.oblabex.renter.model.roomsearch.ReqUpdatePSW;
import com.oblabex.renter.helper.CryptoUtil;
import com.oblabex.renter.util.DisplayUtil;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user set a new login password for phoneNumber. On success it stores the returned user
 * in the session, posts login events and closes.
 */
public class ResetPassWordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.set_password_et)
    EditText setPasswordEt;
    @BindView(R.id.set_password_ti_layout)
    TextInputLayout setPasswordTiLayout;
    @BindView(R.id.set_password_agin_et)
    EditText setPasswordAginEt;
    @BindView(R.id.set_password_agin_ti_layout)
    TextInputLayout setPasswordAginTiLayout;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    String phoneNumber;
    String title;

    private ReqUpdatePSW updatePswRequest;
    private String password;
    private String passwordAgain;
    Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);
        initToolBar();
        initListeners();
    }

    private void initToolBar() {
        initToolBar(getString(R.string.reset_login_psw), toolBar);
        // Falls back to the plain "PhoneNumber" and "Title" intent extras when the field is still
        // null or empty at this point.
        if(TextUtils.isEmpty(phoneNumber))
            phoneNumber = getIntent().getStringExtra("PhoneNumber");
        if(TextUtils.isEmpty(title))
            title = getIntent().getStringExtra("Title");
    }

    private void initListeners() {
        setPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setPasswordTiLayout.setErrorEnabled(true);
                // Lengths 0 to 5 clear the error so the user is not flagged while still typing. 16
                // or more shows "too long". Lengths 6 to 15 go through isPasswordValid. For
                // example, "abc" shows no error.
                if (s.length() <= 5 || s.length() >= 16) {
                    if (s.length() >= 16) {
                        // The second child of the layout is shown or hidden together with the
                        // error text.
                        if (setPasswordTiLayout.getChildCount() == 2)
                            setPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        setPasswordTiLayout.setError(getString(R.string.psw_too_length));
                    } else {
                        setPasswordTiLayout.setError(null);
                        if (setPasswordTiLayout.getChildCount() == 2)
                            setPasswordTiLayout.getChildAt(1).setVisibility(View.GONE);

                    }
                } else {
                    if (!AppUtil.isLegalPassWord(s.toString())) {
                        if (setPasswordTiLayout.getChildCount() == 2)
                            setPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        setPasswordTiLayout.setError(getString(R.string.psw_required_rules));
                    } else {
                        setPasswordTiLayout.setError(null);
                        if (setPasswordTiLayout.getChildCount() == 2)
                            setPasswordTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setPasswordAginEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setPasswordAginTiLayout.setErrorEnabled(true);
                // The same length rules as the first field, but applied after the text has
                // changed.
                if (s.length() <= 5 || s.length() >= 16) {
                    if (s.length() >= 16) {
                        if (setPasswordAginTiLayout.getChildCount() == 2)
                            setPasswordAginTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        setPasswordAginTiLayout.setError(getString(R.string.psw_too_length));
                    } else {
                        setPasswordAginTiLayout.setError(null);
                        if (setPasswordAginTiLayout.getChildCount() == 2)
                            setPasswordAginTiLayout.getChildAt(1).setVisibility(View.GONE);

                    }
                } else {
                    if (!AppUtil.isLegalPassWord(s.toString())) {
                        if (setPasswordAginTiLayout.getChildCount() == 2)
                            setPasswordAginTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        setPasswordAginTiLayout.setError(getString(R.string.psw_required_rules));
                    } else {
                        setPasswordAginTiLayout.setError(null);
                        if (setPasswordAginTiLayout.getChildCount() == 2)
                            setPasswordAginTiLayout.getChildAt(1).setVisibility(View.GONE);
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
        // The checks run in order and stop at the first failure: new password empty, new password
        // invalid, confirmation empty, confirmation invalid, then the two values differ. Input is
        // trimmed first, so "  abc123  " is checked as "abc123".
        if (v == confirmBtn) {
            password = setPasswordEt.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                setPasswordEt.setSelection(0);
                if (setPasswordTiLayout.getChildCount() == 2)
                    setPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                setPasswordTiLayout.setError(getString(R.string.set_new_psw));

            } else {
                if (!AppUtil.isLegalPassWord(password)) {
                    setPasswordEt.setSelection(password.length());
                    if (setPasswordTiLayout.getChildCount() == 2)
                        setPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    setPasswordTiLayout.setError(getString(R.string.psw_required_rules));

                } else {
                    passwordAgain = setPasswordAginEt.getText().toString().trim();
                    if (TextUtils.isEmpty(passwordAgain)) {
                        setPasswordAginEt.setSelection(0);
                        if (setPasswordAginTiLayout.getChildCount() == 2)
                            setPasswordAginTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        setPasswordAginTiLayout.setError(getString(R.string.input_login_psw_again_please));

                    } else {
                        if (!AppUtil.isLegalPassWord(passwordAgain)) {
                            setPasswordAginEt.setSelection(passwordAgain.length());
                            if (setPasswordAginTiLayout.getChildCount() == 2)
                                setPasswordAginTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                            setPasswordAginTiLayout.setError(getString(R.string.psw_required_rules));

                        } else {
                            if (!passwordAgain.equals(password)) {
                                setPasswordAginEt.setSelection(passwordAgain.length());
                                if (setPasswordAginTiLayout.getChildCount() == 2)
                                    setPasswordAginTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                                setPasswordAginTiLayout.setError(getString(R.string.input_psw_no_same_twice));
                            } else {
                                // If building the request throws, the exception is printed and
                                // resetPassword is not called.
                                try {
                                    if (updatePswRequest != null) {
                                        updatePswRequest = null;
                                    }
                                    updatePswRequest = new ReqUpdatePSW();
                                    updatePswRequest.clp = phoneNumber;
                                    // Only the encrypted form is put in the request, and that is
                                    // the form later copied into the saved user.
                                    updatePswRequest.pwd = CryptoUtil.encrypt(passwordAgain, 32);
                                    updatePswRequest.regId = JPushInterface.getRegistrationID(this);
                                    resetPassword();
                                } catch (Exception e) {
                                    ThrowableExtension.printStackTrace(e);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Disposes any pending call first, so a repeated tap leaves only the latest request active.
     */
    private void resetPassword() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = AccountSafeApi.getInstance().updatePassword(updatePswRequest.clp, updatePswRequest.pwd, new SimpleCallBack<User>() {

            @Override
            public void onSuccess(User t) {
                handleUser(t);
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

            @Override
            public void onError(ApiException e) {
                cancelLoading();
                if (e != null)
                    toast(e.getMessage());
            }

            public void handleUser(User user) {
                saveUserAndFinish(user);
            }
        });
    }


    private void saveUserAndFinish(User user) {
        // A null user leaves the screen open without saving anything.
        if (user == null)
            return;

        //save the password
        user.pwd = updatePswRequest.pwd;
        user.resetUser();
        UserSession.user = user;

        //save user info
        PreferenceStore store = PreferenceStore.with(this).name("UserInfo");

        try {
            // Only public fields are walked, and null values are not written, so a field that is
            // null now keeps whatever value was stored for it before.
            for (Field field : user.getClass().getFields()) {
                field.setAccessible(true);
                if (null != field.get(user))
                    store.put(field.getName(), field.get(user));
            }
        } catch (IllegalAccessException | IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        }

        // renterId and token must be set before save so that the saved session contains them.
        UserSession.renterId = user.renterId;
        UserSession.token = user.token;
        UserSession.save();

        //Notify SettingActivity
        EventBus.getDefault().post("SettingActivity");
        EventBus.getDefault().post(new ForgetPassWordEvent(TAG, true));
        EventBus.getDefault().post(new LoginEvent(TAG, true));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no callback reaches a destroyed activity.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        super.onDestroy();
    }
}
