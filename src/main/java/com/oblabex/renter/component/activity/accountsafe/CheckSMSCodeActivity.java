/*
 * Lets the user send an SMS code to the phone number passed in the intent, type it in, and, when
 * opened with From 1, have the server check it before moving on to the change-pay-password screen.
 * initViews reads the Title, PhoneNumber and From extras once. From decides the confirm button
 * label and whether the bottom hint is shown. The get-code button's label doubles as its state: a
 * send is only made while it shows one of its two idle texts. A successful send starts a 60-second
 * countdown that relabels the button every second and restores it at the end. Both network calls
 * keep their subscribers in fields so onDestroy can cancel any that are still running.
 */
package com.oblabex.renter.component.activity.accountsafe;

import android.content.Intent;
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
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.network.rx.ResponseTransformer;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomsearch.ReqSMSCode;
import com.oblabex.renter.api.service.AccountApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckSMSCodeActivity extends BaseActivity implements View.OnClickListener
{
    private Toolbar toolbar;
    private TextView topHintView;
    private TextView bottomHintView;

    private Button getCodeButton;

    private TextInputLayout codeLayout;
    private EditText codeEditText;

    private Button confirmButton;

    /**
     * Kept as fields so onDestroy can unsubscribe a send or check that is still in flight when the
     * screen closes.
     */
    ApiSubscriber<RespBody<Object>> sendCodeSubscriber;
    ApiSubscriber<RespBody<Object>> nextStepSubscriber;

    private String title;
    private String phoneNumber;

    /**
     * Holds the trimmed input as read at confirm time; it is copied into the check request.
     */
    private String code;

    /**
     * Built once in initViews and reused; each successful send calls start() on the same instance.
     */
    private SmsCountDownTimer timer;

    /**
     * Replaced before every call. A send request carries codeAccount, type and bizType, while a
     * check request carries codeAccount and code, so the two calls never share one object.
     */
    private ReqSMSCode request;

    private int from = 0;// 标识从那个页面过来

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_sms_code);

        initViews();

        initListeners();
    }

    private void initViews()
    {
        title = getIntent().getStringExtra("Title");
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        // Defaults to 0 when the extra is absent; only 1 and 2 change the layout below.
        from = getIntent().getIntExtra("From", 0);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(title, toolbar);

        topHintView = (TextView) findViewById(R.id.top_hint_tv);
        topHintView.setText("可向您绑定的手机号：" + CommonUtils.formatPhoneNumber(phoneNumber) + "发送短信验证码并在下方输入框输入");

        codeLayout = (TextInputLayout) findViewById(R.id.sms_code_ti_layout);
        codeEditText = codeLayout.getEditText();

        getCodeButton = (Button) findViewById(R.id.get_sms_code_btn);

        confirmButton = (Button) findViewById(R.id.confirm_btn);

        bottomHintView = (TextView) findViewById(R.id.bottom_hint_tv);

        // With From 1 the hint is hidden and the button leads on to the next step. With From 2 the
        // hint is shown and the button confirms. Any other value leaves both as the layout defines
        // them.
        if (from == 1)
        {
            bottomHintView.setVisibility(View.INVISIBLE);

            confirmButton.setText("下一步");

        } else if (from == 2)
        {
            bottomHintView.setVisibility(View.VISIBLE);

            confirmButton.setText("确定");
        }

        // 60000 ms in 1000 ms ticks; onTick shows whole seconds left, e.g. 42500 ms remaining
        // shows "42秒".
        timer = new SmsCountDownTimer( 60000 , 1000);
    }

    private void initListeners()
    {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Flags the code as too long as soon as it passes 6 characters, e.g. on the
                // seventh digit. The second child of the input layout, when it has exactly two, is
                // shown with the error and hidden when the error is cleared.
                codeLayout.setErrorEnabled(true);
                if ( s.length() > 6)
                {
                    if (codeLayout.getChildCount() == 2)
                        codeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    codeLayout.setError("验证码不能超过6位");
                } else {
                    codeLayout.setError(null);

                    if (codeLayout.getChildCount() == 2)
                        codeLayout.getChildAt(1).setVisibility(View.GONE);
                }
            }
        });

        getCodeButton.setOnClickListener(this);

        confirmButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == getCodeButton)
        {
            // While counting down, the label holds seconds rather than either idle text, so taps
            // send nothing even if they get through. "重新获取" is the label onFinish sets.
            if ("获取验证码".equals(getCodeButton.getText().toString().trim())
                    || "重新获取".equals(getCodeButton.getText().toString().trim()))
            {
                if (request != null)
                {
                    request = null;

                }
                request = new ReqSMSCode();
                request.codeAccount = phoneNumber;
                // Fixed values sent with every send request for this screen.
                request.type = "1";
                request.bizType = "503";
                requestSmsCode();
            }
        } else if (v == confirmButton) {
            // The checks run in order: an empty code sets an error with the cursor at the start. A
            // code of any length but 6 sets a format error with the cursor at the end, e.g.
            // "12345". Only an exactly 6-character code builds a request.
            code = codeEditText.getText().toString().trim();

            if (TextUtils.isEmpty(code))
            {
                codeEditText.setSelection(0);
                if (codeLayout.getChildCount() == 2)
                    codeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                codeLayout.setError("请输入验证码");

            } else if (code.length() != 6)
            {
                codeEditText.setSelection(code.length());
                if (codeLayout.getChildCount() == 2)
                    codeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                codeLayout.setError("验证码格式不正确");
            } else {
                if (request != null)
                    request = null;

                request = new ReqSMSCode();
                request.codeAccount = phoneNumber;
                request.code = code;

                // Only From 1 contacts the server. For From 2 the request is built and nothing
                // further is sent from this method.
                if (from == 1)
                {
                    checkSmsCode();

                } else if (from == 2)
                {

                }
            }
        }
    }

    private void requestSmsCode()
    {
        // Clears any earlier input before a new code is requested.
        this.codeEditText.setText("");

        sendCodeSubscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onNext(RespBody<Object> result) {
                // The countdown starts only on a successful reply, so a failed send leaves the
                // button on its idle label for an immediate retry.
                timer.start();
            }
        };

        // The request passes through ResponseTransformer, the io scheduler and the main-thread
        // scheduler before reaching the subscriber. The subscriber's callbacks touch views and the
        // timer.
        ServiceFactory.create(AccountApi.class).sendSmsCode(request)
                .d(new ResponseTransformer<RespBody<Object>>())
                .b(Schedulers.io()).c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(sendCodeSubscriber);

    }

    private void checkSmsCode() {
        nextStepSubscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                if (codeLayout.getChildCount() == 2)
                    codeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                // A failed check leaves the entered code in place and shows the error under the
                // field.
                codeLayout.setError("验证码校验失败，请重试");
            }

            @Override
            public void onNext(RespBody<Object> result) {
                // On success the next screen is started by intent action with the phone number.
                // This screen is not finished here.
                Intent intent = new Intent( "com.oblabex.renter.intent.action.changepaypassword");
                intent.putExtra("PhoneNumber", phoneNumber);

                startActivity(intent);
            }
        };

        ServiceFactory.create(AccountApi.class).checkSmsCode(request)
                .d(new ResponseTransformer<RespBody<Object>>())
                .b(Schedulers.io()).c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(nextStepSubscriber);

    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding requests so their callbacks do not touch views or start activities
        // after the screen is gone.
        if (sendCodeSubscriber != null && !sendCodeSubscriber.isUnsubscribed())
            sendCodeSubscriber.unsubscribe();

        if (nextStepSubscriber != null && !nextStepSubscriber.isUnsubscribed())
            nextStepSubscriber.unsubscribe();

        super.onDestroy();
    }

    // 短信CountDownTimer 类
    class SmsCountDownTimer extends CountDownTimer
    {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick and back on only in onFinish, so the button
            // stays disabled for the whole countdown.
            getCodeButton.setClickable(false);
            getCodeButton.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Sets the label that onClick accepts as idle, so the next tap can request a new code.
            getCodeButton.setText("重新获取");
            getCodeButton.setClickable(true);

        }
    }
}
