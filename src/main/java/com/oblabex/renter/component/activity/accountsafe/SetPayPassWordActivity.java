/*
 * Collects a six-character pay password twice, sends it together with the questionId and answer
 * extras, and on success records the new state and closes the screens of the reset flow. The
 * checks run in a fixed order: first field empty, first field length, second field empty, second
 * field length, then whether the two match. Only the first failing check sets an error. A
 * successful reply updates UserSession and the "UserInfo" preferences, then walks ActivityStack
 * closing the flow's screens.
 */
package com.oblabex.renter.component.activity.accountsafe;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.PreferenceHelper;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.network.rx.ResponseTransformer;
import com.oblabex.renter.util.ActivityStack;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomsearch.ReqUpdatePayPSW;
import com.oblabex.renter.api.service.AccountApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPayPassWordActivity extends BaseActivity implements View.OnClickListener
{
    private Toolbar toolbar;

    private TextInputLayout payPwdLayout;
    private EditText payPwdEditText;

    private TextInputLayout payPwdAgainLayout;
    private EditText payPwdAgainEditText;

    private Button confirmButton;

    private String payPwd;
    private String payPwdAgain;

    /**
     * Held in a field so onDestroy can cancel the update if the screen closes before the reply
     * arrives.
     */
    ApiSubscriber<RespBody<Object>> updateSubscriber;

    private String phoneNumber;

    /**
     * questionId and answer come from the intent extras set by SetIDNumberActivity; they are
     * forwarded unchanged in the request.
     */
    private String questionId;

    private String answer;

    private ReqUpdatePayPSW request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);

        initViews();

        initListeners();
    }

    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar("设置支付密码", toolbar);

        payPwdLayout = (TextInputLayout) findViewById(R.id.set_pay_password_ti_layout);
        payPwdEditText = payPwdLayout.getEditText();

        payPwdAgainLayout = (TextInputLayout) findViewById(R.id.set_pay_password_agin_ti_layout);
        payPwdAgainEditText = payPwdAgainLayout.getEditText();

        confirmButton = (Button) findViewById(R.id.confirm_btn);

        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        questionId = getIntent().getStringExtra("questionId");
        answer = getIntent().getStringExtra("answer");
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

        payPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields flag text longer than 6 characters as soon as it is typed, e.g. on a
                // seventh digit. At 6 or fewer the error is cleared and the layout's second child
                // is hidden again. This watcher runs in onTextChanged, while the second field's
                // runs in afterTextChanged.
                payPwdLayout.setErrorEnabled(true);
                if (s.length() > 6)
                {
                    if (payPwdLayout.getChildCount() == 2)
                        payPwdLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    payPwdLayout.setError("支付密码不能超过6位");
                } else {
                    payPwdLayout.setError(null);

                    if (payPwdLayout.getChildCount() == 2)
                        payPwdLayout.getChildAt(1).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        payPwdAgainEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                payPwdAgainLayout.setErrorEnabled(true);
                if (s.length() > 6)
                {
                    if (payPwdAgainLayout.getChildCount() == 2)
                        payPwdAgainLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    payPwdAgainLayout.setError("支付密码不能超过6位");
                } else {
                    payPwdAgainLayout.setError(null);

                    if (payPwdAgainLayout.getChildCount() == 2)
                        payPwdAgainLayout.getChildAt(1).setVisibility(View.GONE);
                }
            }
        });
        confirmButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == confirmButton)
        {
            // An empty field puts the cursor at the start; a wrong length puts it at the end of
            // the text. That way the cursor lands where the user must type.
            payPwd = payPwdEditText.getText().toString().trim();

            if (TextUtils.isEmpty(payPwd))
            {
                payPwdEditText.setSelection(0);
                if (payPwdLayout.getChildCount() == 2)
                    payPwdLayout.getChildAt(1).setVisibility(View.VISIBLE);
                payPwdLayout.setError("设置支付密码");

            } else if (payPwd.length() != 6)
            {
                payPwdEditText.setSelection(payPwd.length());
                if (payPwdLayout.getChildCount() == 2)
                    payPwdLayout.getChildAt(1).setVisibility(View.VISIBLE);
                payPwdLayout.setError("支付密码必须为6位数字");
            } else {
                payPwdAgain = payPwdAgainEditText.getText().toString().trim();
                if (TextUtils.isEmpty(payPwdAgain))
                {
                    payPwdAgainEditText.setSelection(0);
                    if (payPwdAgainLayout.getChildCount() == 2)
                        payPwdAgainLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    payPwdAgainLayout.setError("再次输入登录密码");

                } else if (payPwdAgain.length() != 6)
                {
                    payPwdAgainEditText.setSelection(payPwdAgain.length());
                    if (payPwdAgainLayout.getChildCount() == 2)
                        payPwdAgainLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    payPwdAgainLayout.setError("支付密码必须为6位数字");
                } else {
                    // Reached only when both entries are 6 characters long, e.g. "123456" and
                    // "123465" show the mismatch on the second field.
                    if (!payPwdAgain.equals(payPwd))
                    {
                        payPwdAgainEditText.setSelection(payPwdAgain.length());
                        if (payPwdAgainLayout.getChildCount() == 2)
                            payPwdAgainLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        payPwdAgainLayout.setError("两次输入不一致");
                    } else {

                        try {
                            if (request != null)
                                request = null;
                            request = new ReqUpdatePayPSW();
                            // At this point payPwdAgain equals payPwd, so either value gives the
                            // same request.
                            request.payPwd = payPwdAgain;
                            request.answer = answer;
                            request.questionId = questionId;

                            // Exceptions thrown while building the request or starting the call
                            // are caught and only printed, so a failure here leaves the screen as
                            // it is.
                            submitPayPassword();

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void submitPayPassword() {
        updateSubscriber = new ApiSubscriber<RespBody<Object>>() {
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
                // Shows the server's result message from the response body.
                CommonUtils.showToast(SetPayPassWordActivity.this, result.result.resultMsg);
                de.greenrobot.event.c.a().e("SettingActivity");
                de.greenrobot.event.c.a().e("MyWallentActivity");

                // Marks both states "1" in memory and in the "UserInfo" preferences.
                // ResetPayPassWordActivity shows its ID card row only when idCardState is "1".
                UserSession.userInfo.idCardState = "1";
                UserSession.userInfo.payPwdState = "1";
                PreferenceHelper preferences = PreferenceHelper.getInstance(SetPayPassWordActivity.this).open("UserInfo");
                preferences.put("payPwdState", "1");
                preferences.put("idCardState", "1");

                // 关闭设置支付密码流程中打开的页面
                for (int i = 0; i <= 3; i++)
                {
                    // Skips the pass when the stack is empty rather than asking it for a current
                    // activity.
                    if (ActivityStack.getInstance().activities.size() != 0)
                    {
                        Activity activity = ActivityStack.getInstance().currentActivity();

                        if (activity != null && activity instanceof SetPayPassWordActivity)
                        {
                            ActivityStack.getInstance().popActivity();
                            activity.finish();

                        } else if (activity != null && activity instanceof SetIDNumberActivity) {
                            ActivityStack.getInstance().popActivity();
                            activity.finish();

                        } else if (activity != null && activity instanceof CheckCardCodeActivity) {
                            ActivityStack.getInstance().popActivity();
                            activity.finish();

                        } else if (activity != null && activity instanceof ResetPayPassWordActivity) {
                            ActivityStack.getInstance().popActivity();
                            activity.finish();
                        }
                    }
                }
            }
        };

        ServiceFactory.create(AccountApi.class).updatePayPassword(request)
                .d(new ResponseTransformer<RespBody<Object>>())
                .b(Schedulers.io()).c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(updateSubscriber);
    }

    @Override
    protected void onDestroy() {
        // Cancels an unfinished update so its onNext does not change session state or finish
        // activities after this screen is destroyed.
        if (updateSubscriber != null && !updateSubscriber.isUnsubscribed())
            updateSubscriber.unsubscribe();

        super.onDestroy();
    }
}
