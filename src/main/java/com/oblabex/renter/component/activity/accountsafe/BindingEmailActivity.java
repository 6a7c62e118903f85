/*
 * Lets a signed-in user bind a new email address in two steps: request a verification code for the
 * typed address, then submit that address with a six-character code. Both buttons go through one
 * onClick, which validates the inputs and builds the shared request field before calling
 * requestEmailCode or bindEmail. Each of those methods reads that field, so it must be set first.
 * Text watchers give live error hints, but the full checks run only on click. After a code is
 * sent, a 60-second EmailCodeTimer blocks resending, and onDestroy unsubscribes any network call
 * still in flight.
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
 * The screen keeps its UI references, the address and code read at the last click, and one
 * subscriber per network call, so that both calls can be released in onDestroy.
 */
public class BindingEmailActivity extends BaseActivity implements View.OnClickListener
{
    private Toolbar toolbar;

    private TextInputLayout emailLayout;
    private EditText emailEdit;
    private Button getCodeButton;

    private TextInputLayout codeLayout;
    private EditText codeEdit;

    private Button confirmButton;

    /**
     * Hold the trimmed values read at the last button click. bindEmail's success handler saves
     * this email field, not the current text of the input.
     */
    private String email;
    private String code;

    /**
     * Rebuilt on every accepted click. A code request fills codeAccount, type and bizType, and a
     * bind request fills email and code. The numeric strings are sent as they are.
     */
    private ReqSMSCode request;

    /**
     * Created once in initViews and started again after each successful send, so this single timer
     * drives the button label.
     */
    private EmailCodeTimer timer;

    /**
     * Kept as fields so onDestroy can unsubscribe them. Each new call replaces the previous
     * reference.
     */
    ApiSubscriber<RespBody<Object>> sendCodeSubscriber;
    ApiSubscriber<RespBody<Object>> bindSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_email);
        initViews();
        initListeners();
    }

    /**
     * The inputs are taken from their TextInputLayouts, not looked up by id. Each layout must
     * therefore wrap an EditText, or the later listener setup has no view to attach to.
     */
    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar("绑定邮箱", toolbar);

        emailLayout = (TextInputLayout) findViewById(R.id.email_ti_layout);
        emailEdit = emailLayout.getEditText();
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        getCodeButton = (Button) findViewById(R.id.get_email_code_btn);

        codeLayout = (TextInputLayout) findViewById(R.id.email_code_ti_layout);
        codeEdit = codeLayout.getEditText();

        // 60000 ms in total with a tick every 1000 ms, so the button counts down about a minute
        // before it offers a resend.
        timer = new EmailCodeTimer(60000, 1000);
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

        // Gives a live hint only: it checks the length limit and whether the text equals the
        // currently bound email. The address format is not checked here; that is left to onClick.
        emailEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Enabling the error slot on every change lets setError show its text. When the
                // layout has exactly two children, its second child is shown or hidden together
                // with the error.
                emailLayout.setErrorEnabled(true);
                // Example: a 65-character entry shows the format error at once. At 64 characters
                // or fewer the error is cleared and the duplicate check below runs.
                if (charSequence.length() > 64)
                {
                    if (emailLayout.getChildCount() == 2)
                    {
                        emailLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    emailLayout.setError("邮箱格式不正确");
                }
                else
                {
                    emailLayout.setError(null);
                    if (emailLayout.getChildCount() == 2)
                    {
                        emailLayout.getChildAt(1).setVisibility(View.GONE);
                    }

                    // The duplicate check is skipped when the session holds no email, so a user
                    // with nothing bound may type any address.
                    if (!TextUtils.isEmpty(UserSession.userInfo.email) && UserSession.userInfo.email.equals(charSequence.toString()))
                    {
                        if (emailLayout.getChildCount() == 2)
                        {
                            emailLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        emailLayout.setError("新绑定邮箱不可与原邮箱一致");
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

            // A seventh character shows the too-long error, and deleting back to six clears it.
            // Codes shorter than six are rejected only on confirm.
            @Override
            public void afterTextChanged(Editable editable)
            {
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
        if (view == getCodeButton)//获取邮箱验证码
        {
            // Acts only while the button shows the initial or retry label. During a countdown the
            // label is a seconds count, so clicks are ignored.
            if ("获取验证码".equals(getCodeButton.getText().toString().trim()) || "重新获取".equals(getCodeButton.getText().toString().trim()))
            {
                email = emailEdit.getText().toString().trim();

                // Checks run in order: empty, then format, then same as the current address. The
                // first failure sets the error, moves the cursor (to the start if empty, otherwise
                // to the end) and stops with no network call.
                if (TextUtils.isEmpty(email))
                {
                    emailEdit.setSelection(0);
                    if (emailLayout.getChildCount() == 2)
                    {
                        emailLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    emailLayout.setError("请输入邮箱地址");
                }
                else if (!IdCardUtils.isEmail(email))
                {
                    emailEdit.setSelection(email.length());
                    if (emailLayout.getChildCount() == 2)
                    {
                        emailLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    emailLayout.setError("邮箱格式不正确");
                }
                else if (!TextUtils.isEmpty(UserSession.userInfo.email) && UserSession.userInfo.email.equals(email))
                {
                    emailEdit.setSelection(email.length());
                    if (emailLayout.getChildCount() == 2)
                    {
                        emailLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    emailLayout.setError("新绑定邮箱不可与原邮箱一致");
                }
                else
                {
                    // A fresh object means fields set for an earlier bind request never appear in
                    // a code request.
                    if (request != null)
                    {
                        request = null;
                    }
                    request = new ReqSMSCode();
                    request.codeAccount = email;
                    request.type = "0";
                    request.bizType = "511";
                    requestEmailCode();
                }
            }
        }
        else if (view == confirmButton)//绑定邮箱
        {
            // Confirm repeats the address checks from the start, so the address bound is whatever
            // the field holds now, even if the code was sent to a different one.
            email = emailEdit.getText().toString().trim();

            if (TextUtils.isEmpty(email))
            {
                emailEdit.setSelection(0);
                if (emailLayout.getChildCount() == 2)
                {
                    emailLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                emailLayout.setError("请输入邮箱地址");
            }
            else if (!IdCardUtils.isEmail(email))
            {
                emailEdit.setSelection(email.length());
                if (emailLayout.getChildCount() == 2)
                {
                    emailLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                emailLayout.setError("邮箱格式不正确");
            }
            else if (!TextUtils.isEmpty(UserSession.userInfo.email) && UserSession.userInfo.email.equals(email))
            {
                emailEdit.setSelection(email.length());
                if (emailLayout.getChildCount() == 2)
                {
                    emailLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                emailLayout.setError("新绑定邮箱不可与原邮箱一致");
            }
            else
            {
                // The code must be exactly six characters after trimming. For example, "12345"
                // fails with the format error and "123456" goes on to bindEmail.
                code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code))
                {
                    codeEdit.setSelection(0);

                    if (codeLayout.getChildCount() == 2)
                    {
                        codeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    codeLayout.setError("请输入邮箱验证码");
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
                    if (request != null)
                    {
                        request = null;
                    }
                    // The bind request carries only email and code; the code-request fields stay
                    // unset.
                    request = new ReqSMSCode();
                    request.email = email;
                    request.code = code;
                    bindEmail();
                }
            }
        }
    }

    /**
     * Clears the code field first, so any code typed for an earlier send is discarded. The loading
     * indicator covers the call. The timer starts only on success, so a failed send leaves the
     * button usable at once.
     */
    private void requestEmailCode()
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
        // main-thread scheduler and finally sendCodeSubscriber. It sends the request that onClick
        // just built.
        ServiceFactory.create(AccountApi.class).sendVerifyCode(request).d(new ResponseTransformer()).b(Schedulers.io()).c(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(sendCodeSubscriber);
    }

    /**
     * On success it shows the server message and saves the new address under key "email" in the
     * "UserInfo" preference file. It also updates the session copy, so later duplicate checks
     * compare against the new address, and then closes the screen. No resultCode is read here.
     */
    private void bindEmail()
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
                CommonUtils.showToast(BindingEmailActivity.this, respObj.result.resultMsg);
                PreferenceHelper.getInstance(BindingEmailActivity.this).setFileName("UserInfo").putString("email", email);
                UserSession.userInfo.email = email;
                de.greenrobot.event.c.a().e("SettingActivity");
                finish();
            }

        };
        ServiceFactory.create(AccountApi.class).bindEmail(request).d(new ResponseTransformer()).b(Schedulers.io()).c(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(bindSubscriber);
    }

    /**
     * An inner class, so it can reach getCodeButton. onTick writes the whole seconds left: for
     * example, 59999 ms gives 59999 / 1000 = 59, followed by the seconds suffix. onFinish restores
     * the retry label, which onClick accepts.
     */
    class EmailCodeTimer extends CountDownTimer
    {

        public EmailCodeTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // The button is made unclickable on each tick and made clickable again only in
            // onFinish.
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
     * Unsubscribes any call still running, so its callbacks no longer run against a destroyed
     * screen. Those callbacks hide the loader, write preferences and the session, and call finish.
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
