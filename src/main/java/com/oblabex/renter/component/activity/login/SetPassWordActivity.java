/*
 * Lets a user set a login password for the phone number passed in the launching intent, or skip
 * this step. ButterKnife fills the view fields in onCreate, and a text watcher then gives live
 * length and format feedback. The confirm text checks the password once more, encrypts it and
 * sends a ReqUpdatePSW through LoginApi. When the reply carries a user, the session and stored
 * user data are updated and the screen closes. A KeyboardWatcher hides the logo and shows the
 * title while the soft keyboard is up.
 */
package com.oblabex.renter.component.activity.login;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.oblabex.core.PreferenceHelper;
import com.oblabex.renter.R;
import com.oblabex.renter.api.login.LoginApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.network.rx.ResponseTransformer;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.KeyboardWatcher;
import com.oblabex.renter.util.PasswordEncrypter;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomsearch.ReqUpdatePSW;
import com.oblabex.renter.model.roomsearch.User;

import java.lang.reflect.Field;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPassWordActivity extends BaseActivity implements View.OnClickListener, KeyboardWatcher.KeyboardListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.password_ti_layout)
    TextInputLayout passwordTiLayout;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.btn_skip)
    Button btnSkip;
    @Bind(R.id.nsv)
    NestedScrollView mNsv;
    /**
     * Created in initViews with this activity as its listener; it drives onKeyboardShown and
     * onKeyboardHidden.
     */
    private KeyboardWatcher keyboardWatcher;
    private String phoneNumber;
    private String password;
    /**
     * Set on each confirm tap. handleResponse reads its encrypted pwd, so it must still hold the
     * sent request when the reply arrives.
     */
    private ReqUpdatePSW request;
    ApiSubscriber<RespBody<User>> subscriber;
    /**
     * Tracks whether the keyboard is up and is set only by the two keyboard callbacks.
     */
    boolean keyboardShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarAlpha(0);
        setContentView(R.layout.activity_set_password);
        // Must come after setContentView and before initViews, which uses the bound fields. Called
        // earlier, the views would not exist yet or the fields would still be null.
        ButterKnife.bind(this);
        loadPhoneNumber();
        initViews();
    }

    private void loadPhoneNumber() {
        // Null when the intent has no "PhoneNumber" extra; the value is then sent as is.
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
    }

    private void initViews() {
        // The toolbar gets an empty title; the visible title is tvTitle, whose opacity the
        // keyboard callbacks switch.
        setupToolbar("", toolBar);

        tvTitle.setText("设置登录密码");
        keyboardWatcher = new KeyboardWatcher(this);
        keyboardWatcher.setListener(this);


        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence content, int start, int before, int count) {
                passwordTiLayout.setErrorEnabled(true);
                // Lengths 6 to 15 go to isValidPassword, 16 or more get the too-long message, and
                // 0 to 5 clear the error. So "abc12" shows nothing, while a 16-character entry is
                // flagged at once.
                if (content.length() > 5 && content.length() < 16) {
                    if (CommonUtils.isValidPassword(content.toString())==false){
                        // When the layout has exactly two children, its second child is shown with
                        // an error and hidden when the error clears.
                        if (passwordTiLayout.getChildCount()==2){
                            passwordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        passwordTiLayout.setError("密码必须为6-15位字母与数字组合");
                    }else {
                        passwordTiLayout.setError(null);
                        if (passwordTiLayout.getChildCount()==2){
                            passwordTiLayout.getChildAt(1).setVisibility(View.GONE);
                        }
                    }
                } else if (content.length() >= 16) {
                    if (passwordTiLayout.getChildCount()==2){
                        passwordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    passwordTiLayout.setError("密码太长");
                } else {
                    passwordTiLayout.setError(null);
                    if (passwordTiLayout.getChildCount()==2){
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
    public void onClick(View v) {
        if (v == tvConfirm) {
            // Trimmed before checking, so a field of only spaces counts as empty. The empty check
            // returns first, then the format check, and only a password that passes both is
            // encrypted and sent.
            password = passwordEt.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                passwordEt.setSelection(0);
                if (passwordTiLayout.getChildCount() == 2) {
                    passwordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                passwordTiLayout.setError("设置登录密码");
                return;
            }

            if (CommonUtils.isValidPassword(password)==false) {
                passwordEt.setSelection(password.length());
                if (passwordTiLayout.getChildCount() == 2) {
                    passwordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                passwordTiLayout.setError("密码必须为6-15位字母与数字组合");
                return;
            }
            // An exception from encryption or the registration-ID lookup is only printed, leaving
            // the user on this screen with no request sent.
            try {
                if (request != null) {
                    request = null;
                }
                request = new ReqUpdatePSW();
                request.clp = phoneNumber;
                request.pwd = PasswordEncrypter.encrypt(password, 32);
                request.regId=JPushInterface.getRegistrationID(this);
                requestSetPassword();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == btnSkip) {
            // Skipping closes the screen without any request, so the session stays unchanged.
            finish();
        }
    }

    private void requestSetPassword() {
        subscriber = new ApiSubscriber<RespBody<User>>() {
            @Override
            public void onNext(RespBody<User> respBody) {
                handleResponse(respBody);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Loading shows when the subscription starts and hides on completion or error, so
                // every outcome clears it.
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // An error only hides the loading view; no message is shown.
                hideLoading();
            }

            public void handleResponse(RespBody<User> response) {
                // A reply counts as success only when it carries a user. Otherwise the server's
                // message is shown and the screen stays open.
                if (response != null && response.content != null) {
                    CommonUtils.showToast(SetPassWordActivity.this, "密码设置成功");
                    User user = response.content;
                    // The saved user keeps the encrypted password that was sent, not the typed
                    // text.
                    user.pwd = request.pwd;
                    UserSession.currentUser = user;
                    if (user != null) {
                        // store every non-null public field of the user
                        PreferenceHelper preferences = PreferenceHelper.getInstance(SetPassWordActivity.this).setFileName("UserInfo");
                        // Every public field with a non-null value, inherited ones included, is
                        // written under its own name to the "UserInfo" file. Null fields leave
                        // earlier stored values in place.
                        for (Field field : user.getClass().getFields()) {
                            try {
                                field.setAccessible(true);
                                if (field.get(user) != null) {
                                    preferences.put(field.getName(), field.get(user));
                                }
                            } catch (IllegalAccessException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    UserSession.userId = user.userId;
                    UserSession.token = user.token;
                    // The screen closes only after the session and the stored data have been
                    // updated.
                    finish();
                } else {
                    CommonUtils.showToast(SetPassWordActivity.this, response.result.resultMsg);
                }
            }
        };

        ServiceFactory.get(LoginApi.class).updatePsw(request).d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io()).a(AndroidSchedulers.mainThread())
                .b(subscriber);
    }


    @Override
    protected void onDestroy() {
        if (subscriber != null) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.unsubscribe();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onKeyboardShown(int h) {
        // The logo becomes invisible but keeps its space, and the title becomes fully opaque.
        // onKeyboardHidden reverses both and passes the negated maximum scroll amount.
        keyboardShown = true;
        mNsv.b(0, mNsv.getMaxScrollAmount());
        imgLogo.setVisibility(View.INVISIBLE);
        tvTitle.setAlpha(1f);
    }

    @Override
    public void onKeyboardHidden() {
        // Restores the look from before the keyboard appeared: logo visible, title transparent.
        keyboardShown = false;
        mNsv.b(0, -mNsv.getMaxScrollAmount());
        imgLogo.setVisibility(View.VISIBLE);
        tvTitle.setAlpha(0f);
    }
}
