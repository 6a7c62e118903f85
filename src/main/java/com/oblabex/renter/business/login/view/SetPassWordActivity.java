/*
 * Screen where the user sets a login password for a phone number. The number comes from the
 * Antipyretic bundle, or else from the plain PhoneNumber extra. A TextWatcher shows length and
 * rule errors while the user types. Confirm checks the password again, encrypts it into a
 * ReqUpdatePSW and sends it through AccountSafeApi. On success the returned user is written to
 * UserSession and to the UserInfo preference table, and the screen closes. Skip closes the screen
 * without sending anything. The shared disposable tracks the one request in flight: a new submit
 * cancels it, and so does onDestroy.
 */
package com.oblabex.renter.business.login.view;

import android.content.Context;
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
import com.oblabex.renter.model.roomsearch.ReqUpdatePSW;
import com.oblabex.renter.helper.CryptoUtil;
import com.oblabex.renter.util.DisplayUtil;

import java.lang.reflect.Field;

public class SetPassWordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_ti_layout)
    TextInputLayout passwordTiLayout;
    @BindView(R.id.tv_confirm)
    Button tvConfirm;
    @BindView(R.id.btn_skip)
    Button btnSkip;

    /**
     * Package-visible so SetPassWordActivity_Binder can assign it. This is the number sent as clp.
     */
    String phoneNumber;
    private String password;
    /**
     * The pending setLoginPassword call. It is null until the first submit.
     */
    io.reactivex.disposables.Disposable disposable;

    // 要求修改的密码
    private ReqUpdatePSW request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        // Runs before readPhoneNumber, so a number it sets wins and the Intent extra is only a
        // fallback.
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);

        readPhoneNumber();

        setupViews();
    }

    /**
     * 从传递的Intent中读取phoneNumber
     */
    private void readPhoneNumber() {
        // Only an empty or null number falls back to the extra. A number already set is never
        // replaced.
        if(TextUtils.isEmpty(phoneNumber)){
            phoneNumber = getIntent().getStringExtra("PhoneNumber");
        }
    }

    private void setupViews() {
        initToolBar(getString(R.string.set_login_psw_title), toolBar);

        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live feedback while typing. Lengths 6 to 15 are checked with isLegalPassWord, 16
                // or more always shows the too-long error, and 0 to 5 shows nothing. For example,
                // 5 characters show no error and 16 show too long.
                passwordTiLayout.setErrorEnabled(true);
                if (s.length() > 5 && s.length() < 16) {
                    if (!AppUtil.isLegalPassWord(s.toString())) {
                        // The second child of the layout is shown whenever an error is set and
                        // hidden when it is cleared. This is done only when the layout has exactly
                        // two children.
                        if (passwordTiLayout.getChildCount() == 2) {
                            passwordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        passwordTiLayout.setError(getString(R.string.psw_required_rules));
                    } else {
                        passwordTiLayout.setError(null);
                        if (passwordTiLayout.getChildCount() == 2) {
                            passwordTiLayout.getChildAt(1).setVisibility(View.GONE);
                        }
                    }
                } else if (s.length() >= 16) {
                    if (passwordTiLayout.getChildCount() == 2) {
                        passwordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    passwordTiLayout.setError(getString(R.string.psw_too_length));
                } else {
                    passwordTiLayout.setError(null);
                    if (passwordTiLayout.getChildCount() == 2) {
                        passwordTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvConfirm.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == tvConfirm) {
            // Trimmed first, so a password of only spaces counts as empty and gets the
            // set-password prompt.
            password = passwordEt.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                // The cursor goes to the start on an empty field and to the end of a rejected
                // password.
                passwordEt.setSelection(0);
                if (passwordTiLayout.getChildCount() == 2) {
                    passwordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                passwordTiLayout.setError(getString(R.string.set_login_psw));
            } else if (!AppUtil.isLegalPassWord(password)) {
                passwordEt.setSelection(password.length());
                if (passwordTiLayout.getChildCount() == 2) {
                    passwordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                passwordTiLayout.setError(getString(R.string.psw_required_rules));
            } else {
                // 加密密码并上传到服务器
                try {
                    if (request != null) {
                        request = null;
                    }
                    request = new ReqUpdatePSW();

                    request.clp = phoneNumber;
                    // The encrypted form is what the server receives and what saveUserAndFinish
                    // later stores as the user's pwd.
                    request.pwd = CryptoUtil.encrypt(password, 32);
                    request.regId = JPushInterface.getRegistrationID(this);

                    submitPassword();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(v == btnSkip){
            finish();
        }
    }

    /**
     * 提交设置信息
     */
    private void submitPassword() {
        // Cancels any earlier call before a new one starts, so only one callback set can act on
        // this screen.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        // onStart shows the loading indicator. onCompleted or onError hides it, and onError also
        // toasts the message when there is one.
        disposable = AccountSafeApi.getInstance().setLoginPassword(request.clp, request.pwd, new SimpleCallBack<User>() {
            @Override
            public void onSuccess(User o) {
                saveUserAndFinish(o);
            }

            @Override
            public void onStart() {
                super.onStart();
                SetPassWordActivity.this.loading(true);
            }

            @Override
            public void onCompleted() {
                SetPassWordActivity.this.cancelLoading();
            }

            @Override
            public void onError(ApiException e) {
                SetPassWordActivity.this.cancelLoading();
                if (e != null) {
                    SetPassWordActivity.this.toast(e.getMessage());
                }
            }

            // A null result returns without a toast, without saving and without closing the
            // screen. Otherwise the encrypted password is copied in, resetUser runs, the user is
            // published to UserSession, and each public non-null field is saved. Then renterId and
            // token are set, listeners are notified, and the screen closes.
            public void saveUserAndFinish(User result) {
                if (result == null) {
                    return;
                }
                AppUtil.toast(SetPassWordActivity.this, getString(R.string.set_psw_success));
                result.pwd = request.pwd;
                result.resetUser();
                UserSession.user = result;
                if (result != null) {
                    PreferenceStore prefs = PreferenceStore.getInstance(SetPassWordActivity.this).table("UserInfo");
                    // getFields returns public fields, inherited ones included, and each is stored
                    // under its own name. Null fields are skipped, so this code leaves any earlier
                    // value under that key as it was.
                    for (Field f : result.getClass().getFields()) {
                        try {
                            f.setAccessible(true);
                            if (f.get(result) != null) {
                                prefs.put(f.getName(), f.get(result));
                            }
                        } catch (IllegalAccessException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
                UserSession.renterId = result.renterId;
                UserSession.token = result.token;
                // Notified only after user, renterId and token are all set, so listeners see a
                // consistent session.
                UserSession.notifyUserChanged();

                SetPassWordActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing here keeps the callbacks from touching views or calling finish after the
        // activity is destroyed.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        super.onDestroy();
    }
}
