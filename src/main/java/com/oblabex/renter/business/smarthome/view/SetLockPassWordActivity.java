/*
 * Lets the renter set a six-digit password for a smart lock passed in through routing arguments. A
 * text watcher enables the confirm button only at exactly six characters and shows an error beyond
 * that. On confirm, onClick validates the trimmed input again and builds a ReqUpdateLockPassWord
 * from the lock's ids and the encrypted password. requestPasswordUpdate then sends it, posting a
 * VerifySMSCodeEvent and closing the screen on success. The disposable field holds the single
 * request in flight; it is disposed when a new request is sent and when the activity is destroyed.
 */
package com.oblabex.renter.business.smarthome.view;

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
import com.oblabex.renter.smarthome.api.SmartHomeApi;
import com.oblabex.renter.helper.AesUtil;
import com.oblabex.renter.helper.CryptoUtil;
import com.oblabex.renter.model.event.VerifySMSCodeEvent;
import com.oblabex.renter.model.smarthome.ReqUpdateLockPassWord;
import com.oblabex.renter.model.smarthome.SmartHomeLock;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

@Route("/x_63")
public class SetLockPassWordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * Handle to the update call in flight. It stays null until the first request is made.
     */
    private Disposable disposable;
    private String inputPassword;
    @Arg("PhoneNumber")
    String phone_number;
    @BindView(R.id.set_password_et)
    EditText setPasswordEt;
    @BindView(R.id.set_password_ti_layout)
    TextInputLayout setPasswordTiLayout;
    /**
     * Filled by RouteTable.inject in onCreate and supplies lockKeyId and passId. If the route
     * omitted it, the access in onClick throws inside its try block and no request is sent.
     */
    @Arg("SmartHomeLock")
    SmartHomeLock smartHomeLock;
    @Arg("Title")
    String title;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    private ReqUpdateLockPassWord updateRequest;

    /**
     * Returns the empty string when the input is empty or when any step throws. Otherwise it
     * returns AesUtil's result, using the first 16 characters of the digest as the key.
     */
    private String encryptPassword(String password) {
        if (!TextUtils.isEmpty(password)) {
            try {
                // key is derived from the renter id
                String substring = CryptoUtil.digest(AppConfig.renterId, 32).substring(0, 16);
                return AesUtil.encrypt(substring, "0123456789ABCDEF", password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private void initListener() {
        this.setPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                SetLockPassWordActivity.this.setPasswordTiLayout.setErrorEnabled(true);
                // Worked case: at five characters the button is disabled, at six it is enabled,
                // and at seven the error text appears while the button is not touched here.
                if (charSequence.length() <= 6) {
                    SetLockPassWordActivity.this.confirmBtn.setEnabled(false);
                    if (charSequence.length() == 6) {
                        SetLockPassWordActivity.this.confirmBtn.setEnabled(true);
                    }
                    SetLockPassWordActivity.this.setPasswordTiLayout.setError(null);
                    // Index 1 is hidden only when the layout has exactly two children. With any
                    // other child count, only setError changes the display.
                    if (SetLockPassWordActivity.this.setPasswordTiLayout.getChildCount() == 2) {
                        SetLockPassWordActivity.this.setPasswordTiLayout.getChildAt(1).setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                if (SetLockPassWordActivity.this.setPasswordTiLayout.getChildCount() == 2) {
                    SetLockPassWordActivity.this.setPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                SetLockPassWordActivity.this.setPasswordTiLayout.setError(SetLockPassWordActivity.this.getString(R.string.lock_psw_too_length));
            }
        });
        this.confirmBtn.setOnClickListener(this);
    }

    private void initView() {
        initToolBar(getString(R.string.set_lock_password), this.toolBar);
        // Replaces the view bound by id with the TextInputLayout's own EditText. The text watcher
        // and onClick both use this reference, so initListener must run after this line.
        this.setPasswordEt = this.setPasswordTiLayout.getEditText();
        // Starts disabled because the field is empty until the watcher sees six characters.
        this.confirmBtn.setEnabled(false);
    }

    private void requestPasswordUpdate() {
        // A previous request that is still running is cancelled, so at most one update is in
        // flight and only its callbacks fire.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.disposable = SmartHomeApi.getInstance().updateLockPassword(this.updateRequest.lockKeyId, this.updateRequest.passId, this.updateRequest.password, new SimpleCallBack<Object>() {
            @Override
            public void onCompleted() {
                SetLockPassWordActivity.this.cancelLoading();
            }

            @Override
            public void onError(ApiException apiException) {
                SetLockPassWordActivity.this.cancelLoading();
                if (apiException != null && !TextUtils.isEmpty(apiException.getMessage())) {
                    SetLockPassWordActivity.this.toast(apiException.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Loading is shown when the request starts, and every terminal callback cancels
                // it, so the indicator clears on success, error or completion.
                SetLockPassWordActivity.this.loading(true);
            }

            @Override
            public void onSuccess(Object obj) {
                SetLockPassWordActivity.this.cancelLoading();
                SetLockPassWordActivity.this.toast(SetLockPassWordActivity.this.getString(R.string.set_password_success));
                // Posted with this activity's TAG, so listeners can tell which screen reported the
                // successful update before it finishes.
                EventBus.getDefault().post(new VerifySMSCodeEvent(SetLockPassWordActivity.this.TAG, true));
                SetLockPassWordActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view != this.confirmBtn) {
            return;
        }
        // The text is trimmed before the checks, so " 123456 " passes as six characters even
        // though the watcher counted the untrimmed text.
        this.inputPassword = this.setPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(this.inputPassword)) {
            this.setPasswordEt.setSelection(0);
            if (this.setPasswordTiLayout.getChildCount() == 2) {
                this.setPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
            }
            this.setPasswordTiLayout.setError(getString(R.string.set_lock_password));
        } else if (this.inputPassword.length() != 6) {
            this.setPasswordEt.setSelection(this.inputPassword.length());
            if (this.setPasswordTiLayout.getChildCount() == 2) {
                this.setPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
            }
            this.setPasswordTiLayout.setError(getString(R.string.lock_psw_required_six_number));
        } else {
            try {
                if (this.updateRequest != null) {
                    this.updateRequest = null;
                }
                this.updateRequest = new ReqUpdateLockPassWord();
                this.updateRequest.lockKeyId = this.smartHomeLock.lockKeyId;
                this.updateRequest.passId = this.smartHomeLock.passId;
                this.updateRequest.password = encryptPassword(this.inputPassword);
                requestPasswordUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_lock_password);
        // Order matters: setContentView must come before ButterKnife.bind so the ids exist, and
        // initView must run before initListener because it replaces setPasswordEt.
        RouteTable.inject(this);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops callbacks such as toast and finish from reaching an activity that
        // is already being destroyed.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        super.onDestroy();
    }
}
