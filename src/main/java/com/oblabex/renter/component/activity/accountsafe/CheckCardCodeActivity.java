/*
 * Confirms the user's identity before a payment-password reset, using an SMS code sent to the
 * bound phone and an ID card number. The get-code button sends a ReqSMSCode and, on a response,
 * starts a 60-second countdown that relabels and disables the button. The next button checks the
 * code length and that the ID is not empty, then builds a new ReqSMSCode and calls checkSmsCode.
 * On a response, checkSmsCode starts the screen registered for the set-pay-password action. Both
 * requests share the smsCodeRequest field, and onDestroy unsubscribes both subscribers.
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
import com.oblabex.renter.api.service.AccountApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomsearch.ReqSMSCode;
import com.oblabex.renter.util.CommonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckCardCodeActivity extends BaseActivity implements View.OnClickListener
{
	private Toolbar     toolbar;
	private TextView    topHintText;
	private Button      getSmsCodeButton;
	private TextInputLayout cardCodeLayout;
	private EditText        cardCodeInput;
	private TextInputLayout smsCodeLayout;
	private EditText        smsCodeInput;
	private Button          nextButton;

	/**
	 * Created once in initViews; start() is called again after each successful send.
	 */
	private SmsCountDownTimer countDownTimer;

	private String phoneNumber;
	private String idCardNumber;
	private String       smsCodeText;
	/**
	 * Shared by the send and the check paths; each path replaces it just before the method that
	 * reads it.
	 */
	private ReqSMSCode   smsCodeRequest;

	/**
	 * Both subscribers are kept as fields so onDestroy can cancel whichever is still running.
	 */
	ApiSubscriber<RespBody<Object>> sendSmsSubscriber;
	ApiSubscriber<RespBody<Object>> checkSmsSubscriber;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_card_code);

		initViews();
		initListeners();
	}

	private void initViews()
	{
		phoneNumber = getIntent().getStringExtra("PhoneNumber");
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setupToolbar("重置支付密码", toolbar);
		topHintText = (TextView) findViewById(R.id.top_hint_tv);
		// The hint shows the number in the form returned by CommonUtils.maskPhoneNumber, not the
		// raw extra.
		topHintText.setText("向您绑定的手机号：" + CommonUtils.maskPhoneNumber(phoneNumber) + "发送了短信验证码，请在下方输入框输入验证码");
		smsCodeLayout = (TextInputLayout) findViewById(R.id.sms_code_ti_layout);
		smsCodeInput = smsCodeLayout.getEditText();
		cardCodeLayout = (TextInputLayout) findViewById(R.id.card_ti_layout);
		cardCodeInput = cardCodeLayout.getEditText();
		getSmsCodeButton = (Button) findViewById(R.id.get_sms_code_btn);
		nextButton = (Button) findViewById(R.id.next_btn);

		// 60 * 1000 ms in total with 1000 ms ticks, so the button counts down the remaining
		// seconds for one minute.
		countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
	}

	private void initListeners()
	{
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			@Instrumented
			public void onClick(View v)
			{
				VdsAgent.onClick(this, v);
				finish();
			}
		});

		// Same over-six warning as the other code fields: a seventh character shows the "cannot
		// exceed 6 digits" error.
		smsCodeInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{}


			@Override
			public void afterTextChanged(Editable s)
			{
				smsCodeLayout.setErrorEnabled(true);
				if (s.length() > 6){
					if (smsCodeLayout.getChildCount() == 2){
						smsCodeLayout.getChildAt(1).setVisibility(View.VISIBLE);
					}
					smsCodeLayout.setError("验证码不能超过6位");
				}else{
					smsCodeLayout.setError(null);
					if (smsCodeLayout.getChildCount() == 2){
						smsCodeLayout.getChildAt(1).setVisibility(View.GONE);
					}
				}
			}
		});
		getSmsCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v)
	{
		VdsAgent.onClick(this, v);
		if (v == getSmsCodeButton)
		{
			// The label acts as the gate. During the countdown the text reads "N秒", so clicks are
			// ignored there as well as through setClickable(false); only the idle "get code" and
			// "get again" labels send a request.
			if ("获取验证码".equals(getSmsCodeButton.getText().toString().trim()) || "重新获取".equals(getSmsCodeButton.getText().toString().trim())){
				if(smsCodeRequest != null){
					smsCodeRequest = null;
				}
				smsCodeRequest = new ReqSMSCode();
				// The phone number goes in codeAccount, and type "1" and bizType "504" are passed
				// exactly as written.
				smsCodeRequest.codeAccount = phoneNumber;
				smsCodeRequest.type = "1";
				smsCodeRequest.bizType = "504";

				sendSmsCode();
			}

		} else if(v == nextButton){
			smsCodeText = smsCodeInput.getText().toString().trim();
			if(TextUtils.isEmpty(smsCodeText)){
				smsCodeInput.setSelection(0);
				if (smsCodeLayout.getChildCount() == 2){
					smsCodeLayout.getChildAt(1).setVisibility(View.VISIBLE);
				}
				smsCodeLayout.setError("请输入验证码");
			}else if(smsCodeText.length() != 6){
				smsCodeInput.setSelection(smsCodeText.length());
				if (smsCodeLayout.getChildCount() == 2){
					smsCodeLayout.getChildAt(1).setVisibility(View.VISIBLE);
				}
				smsCodeLayout.setError("验证码格式不正确");
			}else{
				idCardNumber = cardCodeInput.getText().toString().trim();
				// The ID number is checked only for emptiness and only after the code passes.
				if(TextUtils.isEmpty(idCardNumber)){
					cardCodeInput.setSelection(0);
					if (cardCodeLayout.getChildCount() == 2){
						cardCodeLayout.getChildAt(1).setVisibility(View.VISIBLE);
					}
					cardCodeLayout.setError("请输入证件号号码");
				}else{

					if(smsCodeRequest != null){
						smsCodeRequest = null;
					}
					// Replaces the send request; this one fills cellphone, code and idCard instead
					// of codeAccount and type.
					smsCodeRequest = new ReqSMSCode();
					smsCodeRequest.cellphone = phoneNumber;
					smsCodeRequest.code = smsCodeText;
					smsCodeRequest.idCard = idCardNumber;

					checkSmsCode();
				}

			}
		}
	}

	/**
	 * 发送短信验证码（同时也是获取验证码的请求）
	 */
	private void sendSmsCode() {
		// Clears any previously entered code before a new one is requested.
		smsCodeInput.setText("");
		sendSmsSubscriber = new ApiSubscriber<RespBody<Object>>()
        {
            @Override
            public void onNext(RespBody<Object> objectRespBody) {
                handleResponse(objectRespBody);
            }

            @Override
            public void onStart() {
                super.onStart();
                CheckCardCodeActivity.this.showLoading(true);
            }

            @Override
            public void onCompleted() {
                CheckCardCodeActivity.this.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                CheckCardCodeActivity.this.hideLoading();
            }

			public void handleResponse(RespBody<Object> respBody) {

				// The countdown starts only after a response. On an error the label stays idle, so
				// the user can tap again.
				countDownTimer.start();
			}

        };

		ServiceFactory.create(AccountApi.class)
                .sendSmsCode(smsCodeRequest)
                .d(new ResponseTransformer<Object>())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(sendSmsSubscriber);
	}

	/**
	 * 验证身份短信验证码
	 */
	private void checkSmsCode() {
        checkSmsSubscriber = new ApiSubscriber<RespBody<Object>>()
        {
            @Override
            public void onNext(RespBody<Object> objectRespBody) {
                handleResponse(objectRespBody);
            }

            @Override
            public void onStart() {
                super.onStart();
                CheckCardCodeActivity.this.showLoading(true);
            }

            @Override
            public void onCompleted() {
                CheckCardCodeActivity.this.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                CheckCardCodeActivity.this.hideLoading();
            }

			public void handleResponse(RespBody<Object> respBody) {

				// An implicit intent resolved by its action string; this screen is not finished,
				// so it stays on the back stack.
				Intent intent = new Intent("com.oblabex.renter.intent.action.setpaypassword");
				CheckCardCodeActivity.this.startActivity(intent);
			}

        };

        ServiceFactory.create(AccountApi.class)
				.checkIdCardCode(smsCodeRequest)
				.d(new ResponseTransformer<Object>())
				.b(Schedulers.io())
				.c(Schedulers.io())
				.a(AndroidSchedulers.mainThread())
				.b(checkSmsSubscriber);
    }

	@Override
	protected void onDestroy()
	{
		// Each subscriber is checked separately because either may never have been created.
		if (sendSmsSubscriber != null && !sendSmsSubscriber.isUnsubscribed())
		{
			sendSmsSubscriber.unsubscribe();
		}
		if (checkSmsSubscriber != null && !checkSmsSubscriber.isUnsubscribed())
		{
			checkSmsSubscriber.unsubscribe();
		}
		super.onDestroy();
	}

	/**
	 * 验证短信code倒计时
	 */
	class SmsCountDownTimer extends CountDownTimer
	{
		public SmsCountDownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}


		@Override
		public void onTick(long millisUntilFinished)
		{
			// Re-applied on every tick, so the button stays unclickable for the whole countdown.
			getSmsCodeButton.setClickable(false);
			// Integer division: 59 400 ms left shows "59秒".
			getSmsCodeButton.setText(millisUntilFinished / 1000 + "秒");

		}


		@Override
		public void onFinish()
		{
			// Restores a label that onClick accepts, and makes the button clickable again.
			getSmsCodeButton.setText("重新获取");
			getSmsCodeButton.setClickable(true);
		}
	}


}
