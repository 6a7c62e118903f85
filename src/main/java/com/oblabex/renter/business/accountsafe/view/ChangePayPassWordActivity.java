/*
 * Lets the user change a pay password of exactly six characters by entering the old and the new
 * value. After ButterKnife binding and the Antipyretic injector, phoneNumber falls back to the
 * PhoneNumber intent extra. Text watchers flag over-long input as it is typed. The confirm click
 * validates both fields in turn, builds a ReqUpdatePayPSW and sends it. On success the session
 * user and the UserInfo preference file record both states as "1", events are posted, and the page
 * closes.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.core.PreferenceStore;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.accountsafe.api.AccountSafeApi;
import com.oblabex.renter.model.event.CheckSMSCodeEvent;
import com.oblabex.renter.model.event.ResetPayPassWordEvent;
import com.oblabex.renter.model.roomsearch.ReqUpdatePayPSW;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class ChangePayPassWordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.old_pay_password_et)
    EditText oldPayPasswordEt;
    @BindView(R.id.old_pay_password_ti_layout)
    TextInputLayout oldPayPasswordTiLayout;
    @BindView(R.id.new_pay_password_et)
    EditText newPayPasswordEt;
    @BindView(R.id.new_pay_password_ti_layout)
    TextInputLayout newPayPasswordTiLayout;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    private String oldPayPassword;
    private String newPayPassword;
    /**
     * Package-private so the binder class in this package can assign it.
     */
    String phoneNumber;
    /**
     * Rebuilt on each valid submit and read by requestUpdatePayPassword.
     */
    private ReqUpdatePayPSW reqUpdatePayPSW;
    private Disposable updateDisposable;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_password);
        // Must run before initViews, which reads the bound layouts.
        ButterKnife.bind(this);
        // Runs before initViews, whose PhoneNumber extra is used only when phoneNumber is still
        // empty.
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        initToolBar(getString(R.string.change_pay_psw), toolBar);
        // Replaces the directly bound EditTexts with the ones each TextInputLayout hosts, so the
        // watchers and reads below use those.
        oldPayPasswordEt = oldPayPasswordTiLayout.getEditText();
        newPayPasswordEt = newPayPasswordTiLayout.getEditText();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = getIntent().getStringExtra("PhoneNumber");
        }
    }

    private void initListeners() {
        oldPayPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                oldPayPasswordTiLayout.setErrorEnabled(true);
                // Errors only above 6 characters; typing a seventh shows pay_psw_too_length, and
                // shorter input clears it because exact length is checked on submit.
                if (s.length() > 6) {
                    // When the layout has exactly two children, the second is shown with the error
                    // and hidden again when it clears.
                    if (oldPayPasswordTiLayout.getChildCount() == 2)
                        oldPayPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    oldPayPasswordTiLayout.setError(getString(R.string.pay_psw_too_length));
                } else {
                    oldPayPasswordTiLayout.setError(null);
                    if (oldPayPasswordTiLayout.getChildCount() == 2)
                        oldPayPasswordTiLayout.getChildAt(1).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        newPayPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same length rule as the old field, but checked in afterTextChanged; the visible
            // result per edit is the same.
            @Override public void afterTextChanged(Editable s) {
                newPayPasswordTiLayout.setErrorEnabled(true);
                if (s.length() > 6) {
                    if (newPayPasswordTiLayout.getChildCount() == 2)
                        newPayPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    newPayPasswordTiLayout.setError(getString(R.string.pay_psw_too_length));
                } else {
                    newPayPasswordTiLayout.setError(null);
                    if (newPayPasswordTiLayout.getChildCount() == 2)
                        newPayPasswordTiLayout.getChildAt(1).setVisibility(View.GONE);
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
            // The old value is checked first, and the new field is read only once the old one
            // passes, so each click sets at most one error.
            oldPayPassword = oldPayPasswordEt.getText().toString().trim();
            if (TextUtils.isEmpty(oldPayPassword)) {
                // Empty input puts the cursor at the start; wrong length puts it at the end, e.g.
                // "12345" gives selection 5 and pay_psw_required_six_number.
                oldPayPasswordEt.setSelection(0);
                if (oldPayPasswordTiLayout.getChildCount() == 2)
                    oldPayPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                oldPayPasswordTiLayout.setError(getString(R.string.input_orignal_pay_psw_please));
            } else if (oldPayPassword.length() != 6) {
                oldPayPasswordEt.setSelection(oldPayPassword.length());
                if (oldPayPasswordTiLayout.getChildCount() == 2)
                    oldPayPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                oldPayPasswordTiLayout.setError(getString(R.string.pay_psw_required_six_number));
            } else {
                newPayPassword = newPayPasswordEt.getText().toString().trim();
                if (TextUtils.isEmpty(newPayPassword)) {
                    newPayPasswordEt.setSelection(0);
                    if (newPayPasswordTiLayout.getChildCount() == 2)
                        newPayPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    newPayPasswordTiLayout.setError(getString(R.string.input_pay_psw_again));
                } else if (newPayPassword.length() != 6) {
                    newPayPasswordEt.setSelection(newPayPassword.length());
                    if (newPayPasswordTiLayout.getChildCount() == 2)
                        newPayPasswordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    newPayPasswordTiLayout.setError(getString(R.string.pay_psw_required_six_number));
                } else {
                    // Any exception while building or sending the request is only printed; the
                    // page stays open with no message.
                    try {
                        if (reqUpdatePayPSW != null) {
                            reqUpdatePayPSW = null;
                        }
                        reqUpdatePayPSW = new ReqUpdatePayPSW();
                        reqUpdatePayPSW.oldPwd = oldPayPassword;
                        reqUpdatePayPSW.newPwd = newPayPassword;
                        requestUpdatePayPassword();
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        }
    }

    private void requestUpdatePayPassword() {
        // Cancels an earlier submit still pending, so a repeated tap leaves only the latest
        // request live.
        if (updateDisposable != null && !updateDisposable.isDisposed())
            updateDisposable.dispose();
        updateDisposable = AccountSafeApi.getInstance().updatePayPassword(reqUpdatePayPSW.oldPwd, reqUpdatePayPSW.newPwd, new SimpleCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                loading(true);
            }

            @Override public void onError(ApiException apiException) {
                ChangePayPassWordActivity.this.cancelLoading();
                if (apiException != null) {
                    ChangePayPassWordActivity.this.toast(apiException.getMessage());
                }
            }

            @Override public void onCompleted() {
                ChangePayPassWordActivity.this.cancelLoading();
            }

            @Override public void onSuccess(Object responseBody) {
                // Goes to subscribers keyed on "SettingActivity"; the account page ignores this
                // name.
                EventBus.getDefault().post("SettingActivity");
                // Requires a session user here; both states are set to "1" locally instead of
                // being read back from the server.
                UserSession.user.idCardState = "1";
                UserSession.user.payPwdState = "1";
                // The same values go to the UserInfo preference file so they outlive the in-memory
                // session object.
                PreferenceStore preferences = PreferenceStore.getInstance(ChangePayPassWordActivity.this).useFile("UserInfo");
                preferences.put("payPwdState", "1");
                preferences.put("idCardState", "1");
                //发送支付密码成功的事件
                EventBus.getDefault().post(new CheckSMSCodeEvent(TAG, true));
                // Both events carry TAG and true, and finish comes only after they are posted.
                EventBus.getDefault().post(new ResetPayPassWordEvent(TAG, true));
                finish();
            }
        });
    }

    @Override protected void onDestroy() {
        // Cancels a still-pending update so its callbacks do not run after the page is gone.
        if (updateDisposable != null && !updateDisposable.isDisposed()) updateDisposable.dispose();
        super.onDestroy();
    }
}
