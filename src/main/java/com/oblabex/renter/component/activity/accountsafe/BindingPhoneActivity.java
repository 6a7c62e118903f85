/*
 * Lets a signed-in user bind a new mobile number: request an SMS code for the typed number, then
 * submit the number with a six-character code. One onClick serves both buttons. It validates
 * input, fills the shared request field, and then calls requestSmsCode or bindPhone, which read
 * that field. bindPhone's success handler reads the number back from that same request object.
 * Live text watchers show hints, a 60-second PhoneCodeTimer gates resending, and onDestroy
 * unsubscribes pending calls.
 */
package com.oblabex.renter.component.activity.accountsafe;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.PreferenceHelper;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.data.api.AccountApi;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomsearch.ReqSMSCode;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.IdCardUtils;
import com.oblabex.renter.base.UserSession;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds UI references, the number and code from the last click, the shared request, and one
 * subscriber per network call so that onDestroy can release them.
 */
public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener
{
    private Toolbar toolbar;

    private TextInputLayout phoneLayout;
    private EditText phoneEdit;
    private Button getCodeButton;

    private TextInputLayout codeLayout;
    private EditText codeEdit;

    private TextInputLayout pswLayout;
    private EditText pswEdit;

    private Button confirmButton;

    /**
     * Trimmed values read at the last button click.
     */
    private String phone;
    private String code;

    private PhoneCodeTimer timer;

    /**
     * Rebuilt on each accepted click. A code request sets codeAccount, type and bizType, and a
     * bind request sets cellphone and code. The numeric strings are sent as they are.
     */
    private ReqSMSCode request;

    /**
     * Fields so onDestroy can unsubscribe them. Each call replaces the earlier reference.
     */
    ApiSubscriber<RespBody<Object>> sendCodeSubscriber;
    ApiSubscriber<RespBody<Object>> bindSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initViews();
        initListeners();
    }

    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar("绑定手机", toolbar);

        phoneLayout = (TextInputLayout) findViewById(R.id.phone_number_ti_layout);
        phoneEdit = phoneLayout.getEditText();
        codeLayout = (TextInputLayout) findViewById(R.id.sms_code_ti_layout);
        codeEdit = codeLayout.getEditText();
        getCodeButton = (Button) findViewById(R.id.get_sms_code_btn);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        // 60000 ms total with 1000 ms ticks, which gives about a one-minute wait between sends.
        timer = new PhoneCodeTimer(60000, 1000);
        pswLayout = (TextInputLayout) findViewById(R.id.psw_ti_layout);
        pswEdit = pswLayout.getEditText();
    }

    private void initListeners()
    {
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View view)
            {
                VdsAgent.onClick(this, view);
                finish();
            }
        });

        // Gives a live hint on every change. Format and duplicate checks run only once the entry
        // reaches exactly 11 characters.
        phoneEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Enabling the error slot lets setError show text. When the layout has exactly two
                // children, the second child is shown or hidden along with the error.
                phoneLayout.setErrorEnabled(true);
                // Example: 12 characters shows the too-long error. At 11 or fewer the error is
                // first cleared, and the checks below may set it again.
                if (charSequence.length() > 11)
                {
                    if (phoneLayout.getChildCount() == 2)
                    {
                        phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneLayout.setError("手机号码不能超过11位");
                }
                else
                {
                    phoneLayout.setError(null);
                    if (phoneLayout.getChildCount() == 2)
                    {
                        phoneLayout.getChildAt(1).setVisibility(View.GONE);
                    }

                    // Shorter entries get no error while typing. For example, 10 digits stays
                    // quiet until a button is clicked.
                    if (charSequence.length() == 11)
                    {
                        if (IdCardUtils.isMobile(charSequence.toString()))
                        {
                            // Runs only for a number that passes isMobile. It is skipped when the
                            // session has no cellphone, so any valid number is accepted then.
                            if (!TextUtils.isEmpty(UserSession.userInfo.cellphone) && UserSession.userInfo.cellphone.equals(charSequence.toString()))
                            {
                                if (phoneLayout.getChildCount() == 2)
                                {
                                    phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                                }
                                phoneLayout.setError("新绑定手机号不可与原手机号一致");
                            }

                        }
                        else
                        {
                            if (phoneLayout.getChildCount() == 2)
                            {
                                phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                            }
                            phoneLayout.setError("手机号码格式不正确");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Uses afterTextChanged with a limit of 6. A seventh character shows the too-long
                // error, and going back to six clears it. Codes that are too short are caught only
                // on confirm.
                codeLayout.setErrorEnabled(true);
                if (editable.length() > 6)
                {
                    if (codeLayout.getChildCount() == 2)
                    {
                        codeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    codeLayout.setError("验证码不能超过6位");
                }
                else
                {
                    codeLayout.setError(null);
                    if (codeLayout.getChildCount() == 2)
                    {
                        codeLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }
        });

        getCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        if (view == getCodeButton)
        {
            // Acts only while the label is the initial or retry text. During a countdown the label
            // shows seconds, so clicks do nothing.
            if ("获取验证码".equals(getCodeButton.getText().toString().trim()) || "重新获取".equals(getCodeButton.getText().toString().trim()))
            {
                phone = phoneEdit.getText().toString().trim();


                // Checks run in order: empty, then format, then same as the current number. The
                // first failure sets the error, places the cursor (at the start if empty,
                // otherwise at the end) and returns with no network call.
                if (TextUtils.isEmpty(phone))
                {
                    phoneEdit.setSelection(0);
                    if (phoneLayout.getChildCount() == 2)
                    {
                        phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneLayout.setError("请输入手机号码");
                }
                else if (!IdCardUtils.isMobile(phone))
                {
                    phoneEdit.setSelection(phone.length());
                    if (phoneLayout.getChildCount() == 2)
                    {
                        phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneLayout.setError("手机号码格式不正确");
                }
                else if (!TextUtils.isEmpty(UserSession.userInfo.cellphone) && UserSession.userInfo.cellphone.equals(phone))
                {
                    phoneEdit.setSelection(phone.length());
                    if (phoneLayout.getChildCount() == 2)
                    {
                        phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneLayout.setError("新绑定手机号不可与原手机号一致");
                }
                else
                {
                    // A new object means bind fields from an earlier confirm never travel with a
                    // code request.
                    if (request != null)
                    {
                        request = null;
                    }
                    request = new ReqSMSCode();
                    request.codeAccount = phone;
                    request.type = "1";
                    request.bizType = "510";
                    requestSmsCode();
                }
            }
        }
        else if (view == confirmButton)
        {
            // Confirm checks the number again from the start, so the number bound is whatever the
            // field holds now, not necessarily the one the code was sent to.
            phone = phoneEdit.getText().toString().trim();

            if (TextUtils.isEmpty(phone))
            {
                phoneEdit.setSelection(0);
                if (phoneLayout.getChildCount() == 2)
                {
                    phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneLayout.setError("请输入手机号码");
            }
            else if (!IdCardUtils.isMobile(phone))
            {
                phoneEdit.setSelection(phone.length());
                if (phoneLayout.getChildCount() == 2)
                {
                    phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneLayout.setError("手机号码格式不正确");
            }
            else if (!TextUtils.isEmpty(UserSession.userInfo.cellphone) && UserSession.userInfo.cellphone.equals(phone))
            {
                phoneEdit.setSelection(phone.length());
                if (phoneLayout.getChildCount() == 2)
                {
                    phoneLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneLayout.setError("新绑定手机号不可与原手机号一致");
            }
            else
            {
                // The code must be exactly six characters after trimming. For example, "12345"
                // fails with the format error and "123456" reaches bindPhone.
                code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code))
                {
                    codeEdit.setSelection(0);

                    if (codeLayout.getChildCount() == 2)
                    {
                        codeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    codeLayout.setError("请输入验证码");
                }
                else if (code.length() != 6)
                {
                    codeEdit.setSelection(code.length());

                    if (codeLayout.getChildCount() == 2)
                    {
                        codeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    codeLayout.setError("验证码格式不正确");
                }
                else
                {
                    try
                    {
                        if (request != null)
                        {
                            request = null;
                        }
                        request = new ReqSMSCode();
                        // bindPhone's success handler reads request.cellphone later. This object
                        // must therefore still be the bind request when the response arrives; a
                        // code request sent in between would replace it.
                        request.cellphone = phone;
                        request.code = code;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    bindPhone();

                }
            }
        }
    }

    /**
     * Clears the code field before sending, so a code typed for an earlier send is dropped. The
     * loader spans the call, and the timer starts only on success, so after a failure the button
     * stays usable.
     */
    private void requestSmsCode()
    {
        codeEdit.setText("");
        sendCodeSubscriber = new ApiSubscriber<RespBody<Object>>()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onCompleted()
            {
                hideLoading();
            }

            @Override
            public void onError(Throwable e)
            {
                hideLoading();
            }

            @Override
            public void onSuccess(RespBody<Object> respObj)
            {
                timer.start();
            }
        };

        // The chain is given a ResponseTransformer, the io scheduler twice, the Android
        // main-thread scheduler and finally sendCodeSubscriber. It sends the code request built in
        // onClick.
        ServiceFactory.create(AccountApi.class).sendVerifyCode(request).d(new ResponseTransformer()).b(Schedulers.io()).c(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(sendCodeSubscriber);
    }

    /**
     * An inner class with access to getCodeButton. onTick shows whole seconds left by integer
     * division: 45500 ms becomes 45. onFinish puts back the retry label, which onClick accepts.
     */
    class PhoneCodeTimer extends CountDownTimer
    {

        public PhoneCodeTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Clicks are turned off on each tick and turned back on only in onFinish.
            getCodeButton.setClickable(false);
            getCodeButton.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish()
        {
            getCodeButton.setText("重新获取");
            getCodeButton.setClickable(true);
        }
    }

    /**
     * A success callback alone does not mean the number is bound. The handler also requires a
     * result whose resultCode equals "1". Any other code leaves the screen open, with only the
     * toast.
     */
    private void bindPhone()
    {
        bindSubscriber = new ApiSubscriber<RespBody<Object>>()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onCompleted()
            {
                hideLoading();
            }

            @Override
            public void onError(Throwable e)
            {
                hideLoading();
            }

            @Override
            public void onSuccess(RespBody<Object> respObj)
            {
                // The server message is shown for every successful response that carries a result,
                // before the resultCode check.
                if (respObj != null && respObj.result != null)
                {
                    CommonUtils.showToast(BindingPhoneActivity.this, respObj.result.resultMsg);
                }
                // The null checks short-circuit before resultCode is read, so a response without a
                // result shows nothing and changes nothing.
                if (respObj != null && respObj.result != null && TextUtils.equals("1", respObj.result.resultCode))
                {
                    // Saves the number taken from the request object, not the phone field, under
                    // key "cellphone" in the "UserInfo" preference file. The session copy is
                    // updated only when a session user exists.
                    PreferenceHelper.getInstance(BindingPhoneActivity.this).setFileName("UserInfo").putString("cellphone", request.cellphone);
                    if (UserSession.userInfo != null)
                    {
                        UserSession.userInfo.cellphone = request.cellphone;
                    }
                    finish();
                }
            }
        };
        ServiceFactory.create(AccountApi.class).bindPhone(request).d(new ResponseTransformer())
                      .b(Schedulers.io())
                      .c(Schedulers.io())
                      .a(AndroidSchedulers.mainThread())
                      .b(bindSubscriber);
    }

    /**
     * Unsubscribes calls still in flight, so their callbacks no longer run for a destroyed screen.
     * Those callbacks hide the loader, write preferences and the session, and call finish.
     */
    @Override
    protected void onDestroy()
    {
        if (sendCodeSubscriber != null && !sendCodeSubscriber.isUnsubscribed())
        {
            sendCodeSubscriber.unsubscribe();
        }
        if (bindSubscriber != null && !bindSubscriber.isUnsubscribed())
        {
            bindSubscriber.unsubscribe();
        }
        super.onDestroy();
    }
}
