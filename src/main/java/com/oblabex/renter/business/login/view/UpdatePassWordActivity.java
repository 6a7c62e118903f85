/*
 * Lets the user set a new login password after SMS verification; the phone number, the SMS code
 * and whether skipping is allowed arrive as route arguments. While the user types, a watcher shows
 * length and format errors. On confirm, the trimmed password is validated, encoded and sent with
 * the phone number and SMS code. A successful reply becomes the current user: it is written to
 * global config and to preferences, events are posted, and the screen closes. The pending request
 * lives in dispResetPassWord, so a newer request or onDestroy can dispose it.
 */
package com.oblabex.renter.business.login.view;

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

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.textfield.TextInputLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.helper.CryptoUtil;
import com.oblabex.renter.login.api.RenterAuthApi;
import com.oblabex.renter.model.event.ForgetPassWordEvent;
import com.oblabex.renter.model.event.LoginEvent;
import com.oblabex.renter.model.roomsearch.ReqUpdatePSW;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

@Route("/x_38")
public class UpdatePassWordActivity extends BaseActivity implements View.OnClickListener {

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
    @Arg("PhoneNumber")
    String phone_number;
    @Arg("smsCode")
    String smsCode;
    /**
     * Defaults to false when the argument is absent, which hides the skip button.
     */
    @Arg("canSkip")
    boolean canSkip;
    /**
     * Subscription of the latest password request; disposed before a new one starts and when the
     * activity is destroyed.
     */
    Disposable dispResetPassWord;
    private String password;
    /**
     * Built fresh on each confirm; onSuccess reads its encoded password back out.
     */
    private ReqUpdatePSW updatePswRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        RouteTable.inject(this);

        initListener();
    }

    @Override
    protected void onDestroy() {
        if (dispResetPassWord != null && !dispResetPassWord.isDisposed()) {
            dispResetPassWord.dispose();
        }
        super.onDestroy();
    }

    private void initListener() {
        initToolBar(getString(R.string.set_login_psw_title), toolBar);

        passwordEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordTiLayout.setErrorEnabled(true);
                // Length bands: 6 to 15 characters get the format check, 16 or more get the
                // too-long error, and fewer than 6 clear any error. For example, a 5-character
                // entry shows nothing yet, while a 16-character one is flagged as too long
                // whatever its content.
                if (s.length() > 5 && s.length() < 16) {
                    if (!AppUtil.isLegalPassWord(s.toString())) {
                        // Only when the layout has exactly two children is its second child shown
                        // alongside the error; it is hidden again when the error clears.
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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvConfirm.setOnClickListener(this);
        // The skip button gets a listener only when it is visible.
        if (canSkip) {
            btnSkip.setVisibility(View.VISIBLE);
            btnSkip.setOnClickListener(this);
        } else {
            btnSkip.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            // Stored trimmed, so leading or trailing spaces are neither validated nor sent.
            password = passwordEt.getText().toString().trim();

            if (TextUtils.isEmpty(password)) {
                // An empty entry moves the cursor to the start and shows the prompt to set a
                // password.
                passwordEt.setSelection(0);
                if (passwordTiLayout.getChildCount() == 2) {
                    passwordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                passwordTiLayout.setError(getString(R.string.set_login_psw));
                return;
            }

            // A non-empty entry must pass the same format rule the watcher uses; the cursor goes
            // to the end for editing.
            if (!AppUtil.isLegalPassWord(password)) {
                passwordEt.setSelection(password.length());
                if (passwordTiLayout.getChildCount() == 2) {
                    passwordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                passwordTiLayout.setError(getString(R.string.psw_required_rules));
                return;
            }

            try {
                if (updatePswRequest != null) {
                    updatePswRequest = null;
                }
                updatePswRequest = new ReqUpdatePSW();
                updatePswRequest.clp = phone_number;
                // Only the encoded form of the password goes into the request and is later kept on
                // the user; the plain text stays in the password field.
                updatePswRequest.pwd = CryptoUtil.encode(password, 32);
                updatePswRequest.regId = JPushInterface.getRegistrationID(this);

                resetPassword();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == btnSkip) {
            finish();
        }
    }

    private void resetPassword() {

        // Any earlier call still pending is disposed, so only the newest request reports back.
        if (dispResetPassWord != null && !dispResetPassWord.isDisposed()) {
            dispResetPassWord.dispose();
        }
        dispResetPassWord = RenterAuthApi.getInstance().updatePassword(updatePswRequest.clp, smsCode, updatePswRequest.pwd, new SimpleCallBack<User>() {
            @Override
            public void onCompleted() {
                cancelLoading();
            }

            @Override
            public void onError(ApiException errorResponse) {
                // The loading indicator is cleared on both completion and error; an error with no
                // exception object shows no toast.
                cancelLoading();
                if (errorResponse != null) {
                    toast(errorResponse.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onSuccess(User mUser) {

                AppUtil.toast(UpdatePassWordActivity.this, getString(R.string.set_psw_success));

                // The encoded password is attached to the returned user before the user is saved.
                mUser.pwd = updatePswRequest.pwd;

                mUser.resetUser();

                AppConfig.mUser = mUser;

                SharedPreferencesUtil preferencesUtil = SharedPreferencesUtil.newInstance(UpdatePassWordActivity.this).setSharedPreferences("UserInfo");
                // Every public field of the user, inherited ones included, is written under its
                // own name to the UserInfo preferences. Null fields are skipped, so any value
                // stored earlier under that name is left as it was.
                for (Field field : mUser.getClass().getFields()) {
                    try {
                        field.setAccessible(true);
                        if (field.get(mUser) != null)
                            preferencesUtil.put(field.getName(), field.get(mUser));
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                AppConfig.renterId = mUser.renterId;
                AppConfig.TOKEN = mUser.token;

                // Listeners are told of the change by a plain string and two events tagged with
                // this activity's TAG and true, and then the screen closes.
                EventBus.getDefault().post("SettingActivity");
                EventBus.getDefault().post(new ForgetPassWordEvent(UpdatePassWordActivity.this.TAG, true));
                EventBus.getDefault().post(new LoginEvent(UpdatePassWordActivity.this.TAG, true));
                finish();
            }
        });
    }
}
