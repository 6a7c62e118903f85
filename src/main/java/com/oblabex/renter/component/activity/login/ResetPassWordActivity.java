/*
 * Lets a user whose phone number comes in the launching intent choose a new login password, typed
 * twice, and send it to the server. Two text watchers give live length and format feedback. The
 * confirm button then checks both fields more strictly and builds a ReqUpdatePSW holding the phone
 * number, the encrypted password and the push registration ID. The request goes through LoginApi
 * with an ApiSubscriber kept in a field, which onDestroy cancels. When the reply carries a user,
 * onResetSuccess saves the session and the stored user data, then finishes the login-flow screens
 * on top of the activity stack.
 */
package com.oblabex.renter.component.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.oblabex.core.PreferenceHelper;
import com.oblabex.renter.R;
import com.oblabex.renter.api.login.LoginApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.network.rx.ResponseTransformer;
import com.oblabex.renter.util.ActivityStack;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.PasswordEncrypter;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomsearch.ReqUpdatePSW;
import com.oblabex.renter.model.roomsearch.User;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPassWordActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextInputLayout passwordLayout;
    private EditText passwordEt;
    private TextInputLayout confirmLayout;
    private EditText confirmEt;
    private Button confirmBtn;
    /**
     * Rebuilt on every confirm tap. onResetSuccess reads its encrypted pwd back, so it must still
     * hold the sent request when the reply arrives.
     */
    private ReqUpdatePSW request;
    private String phoneNumber;
    private String password;
    private String confirmPassword;
    private String title;
    /**
     * Kept in a field so onDestroy can unsubscribe a request that is still running.
     */
    ApiSubscriber<RespBody<User>> subscriber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initViews();
        initListeners();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar("重置登录密码", toolbar);
        passwordLayout = (TextInputLayout) findViewById(R.id.set_password_ti_layout);
        passwordEt = passwordLayout.getEditText();
        confirmLayout = (TextInputLayout) findViewById(R.id.set_password_agin_ti_layout);
        confirmEt = confirmLayout.getEditText();
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        // Read once here. It is null if the launching intent has no "PhoneNumber" extra, and it is
        // then sent as is in the request.
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        title = getIntent().getStringExtra("Title");
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence content, int start, int before, int count) {
                passwordLayout.setErrorEnabled(true);
                // Lengths 6 to 15 are checked for format, 16 or more get the too-long message, and
                // 0 to 5 clear any error so a half-typed password is not flagged. For example,
                // "abc12" shows nothing, "abc123" goes to isValidPassword, and a 16-character
                // entry is rejected as too long.
                if (content.length() > 5 && content.length() < 16) {
                    if (CommonUtils.isValidPassword(content.toString())==false){
                        // When the layout holds exactly two children, its second child is shown
                        // together with an error and hidden when the error is cleared. The same
                        // pairing repeats in every branch.
                        if (passwordLayout.getChildCount() == 2) {
                            passwordLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        passwordLayout.setError("密码必须为6-15位字母与数字组合");
                    }else {
                        passwordLayout.setError(null);
                        if (passwordLayout.getChildCount()==2){
                            passwordLayout.getChildAt(1).setVisibility(View.GONE);
                        }
                    }
                } else if (content.length() >= 16) {
                    if (passwordLayout.getChildCount() == 2) {
                        passwordLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    passwordLayout.setError("密码太长");
                } else {
                    passwordLayout.setError(null);
                    if (passwordLayout.getChildCount()==2){
                        passwordLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same length bands and messages as the new-password watcher but runs
                // after the text changes. It never compares the two fields; that happens only on
                // the confirm tap.
                confirmLayout.setErrorEnabled(true);
                if (s.length() > 5 && s.length() < 16) {
                    if (CommonUtils.isValidPassword(s.toString())==false){
                        if (confirmLayout.getChildCount() == 2) {
                            confirmLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        confirmLayout.setError("密码必须为6-15位字母与数字组合");
                    }else {
                        confirmLayout.setError(null);
                        if (confirmLayout.getChildCount()==2){
                            confirmLayout.getChildAt(1).setVisibility(View.GONE);
                        }
                    }
                } else if (s.length() >= 16) {
                    if (confirmLayout.getChildCount() == 2) {
                        confirmLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    confirmLayout.setError("密码太长");
                } else {
                    confirmLayout.setError(null);
                    if (confirmLayout.getChildCount()==2){
                        confirmLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }
        });

        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks run in a fixed order and stop at the first failure: new password empty, new
        // password invalid, confirmation empty, confirmation invalid, then mismatch. A request is
        // sent only when all of them pass.
        if (v == confirmBtn) {
            // The text is trimmed, so "  abc123 " is checked and sent as "abc123", and a field of
            // only spaces counts as empty.
            password = passwordEt.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                // The cursor moves to the start for an empty field and to the end of the text for
                // an invalid one.
                passwordEt.setSelection(0);
                if (passwordLayout.getChildCount()==2){
                    passwordLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                passwordLayout.setError("设置新登录密码");
                return;
            }
            if (CommonUtils.isValidPassword(password)==false) {
                passwordEt.setSelection(password.length());
                if (passwordLayout.getChildCount()==2){
                    passwordLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                passwordLayout.setError("密码必须为6-15位字母与数字组合");
                return;
            }
            // Read only after the new password has passed, so a confirmation error never shows
            // while the first field still has one.
            confirmPassword = confirmEt.getText().toString().trim();
            if (TextUtils.isEmpty(confirmPassword)) {
                confirmEt.setSelection(0);
                if (confirmLayout.getChildCount()==2){
                    confirmLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                confirmLayout.setError("再次输入登录密码");
            }
            else if (CommonUtils.isValidPassword(confirmPassword)==false){
                confirmEt.setSelection(confirmPassword.length());
                if (confirmLayout.getChildCount()==2){
                    confirmLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                confirmLayout.setError("密码必须为6-15位字母与数字组合");
            }
            else if (!confirmPassword.equals(password)){
                confirmEt.setSelection(confirmPassword.length());
                if (confirmLayout.getChildCount()==2){
                    confirmLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                confirmLayout.setError("两次输入密码不一致");
            }
            else {
                // Any exception from encryption or the registration-ID lookup is only printed, so
                // the tap ends with no request and no message to the user.
                try {
                    if (request != null) {
                        request = null;
                    }
                    request = new ReqUpdatePSW();
                    request.clp = phoneNumber;
                    // The encrypted value, not the typed text, is sent and later copied onto the
                    // returned user.
                    request.pwd = PasswordEncrypter.encrypt(confirmPassword, 32);
                    request.regId = JPushInterface.getRegistrationID(this);
                    requestResetPassword();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void requestResetPassword() {
        // Replaces any earlier subscriber, so onDestroy cancels only the latest request.
        subscriber = new ApiSubscriber<RespBody<User>>() {
            @Override
            public void onNext(RespBody<User> respBody) {
                handleResponse(respBody);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Loading is shown when the subscription starts and hidden on either completion or
                // error, so every outcome clears it.
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // An error only hides the loading view; the user sees no message and stays on this
                // screen.
                hideLoading();
            }

            public void handleResponse(RespBody<User> response) {
                // The server message is shown on every reply, before onResetSuccess decides
                // whether anything is saved.
                CommonUtils.showToast(ResetPassWordActivity.this, response.result.resultMsg);
                onResetSuccess(response.content);
            }
        };

        // The call takes the request field filled in onClick, so that field must be set before
        // this method runs.
        ServiceFactory.get(LoginApi.class).updatePsw(request).d(new ResponseTransformer()).b(Schedulers.io())
                .c(Schedulers.io()).a(AndroidSchedulers.mainThread())
                .b(subscriber);
    }

    /**
     * With a null user nothing is saved and no screen is closed; the user stays here after seeing
     * the server message.
     */
    private void onResetSuccess(User result) {
        if (result != null) {
            // The returned user gets the encrypted password that was sent, so the session and the
            // stored data hold that value, never the plain text.
            result.pwd = request.pwd;
            UserSession.currentUser = result;
            if (result != null) {
                // store every non-null public field of the user
                PreferenceHelper preferences = PreferenceHelper.getInstance(this).setFileName("UserInfo");
                // getFields returns every public field, inherited ones included. Each non-null
                // value is written under its field name into the "UserInfo" file, so null fields
                // keep whatever value was stored before.
                for (Field field : result.getClass().getFields()) {
                    try {
                        field.setAccessible(true);
                        if (field.get(result) != null) {
                            preferences.put(field.getName(), field.get(result));
                        }
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The session ID and token are copied from the same user after its fields are stored.
            UserSession.userId = result.userId;
            UserSession.token = result.token;
            EventBus.getDefault().e("SettingActivity");
            // close the password and login screens left on the stack
            int count = 0;
            // Makes at most four passes. Each pass looks at the current top activity and finishes
            // it only if it is this screen, the forgot-password screen or the login screen; any
            // other top activity is left alone.
            while (count <= 3 && ActivityStack.getInstance().activities.size() != 0) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null && activity instanceof ResetPassWordActivity) {
                    activity.finish();
                } else if (activity != null && activity instanceof ForgetPassWordActivity) {
                    activity.finish();
                } else if (activity != null && activity instanceof LoginActivity) {
                    activity.finish();
                }
                count++;
            }
        }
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
}
