/*
 * Lets the user change a six-character payment password. initViews reads the views and the
 * "PhoneNumber" extra, and initListeners attaches length watchers to both inputs and routes the
 * confirm button to onClick. onClick checks the old password first, then the new one. Only when
 * both are exactly six characters after trimming does it build a ReqUpdatePayPSW and call
 * submitUpdatePayPassword. On a response the subscriber shows the server message, marks
 * payPwdState and idCardState as "1" in UserSession and in the "UserInfo" preferences, and
 * finishes up to three screens of the password flow; onDestroy unsubscribes any pending request.
 */
package com.oblabex.renter.component.activity.accountsafe;

import android.app.Activity;
import android.content.Context;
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
import com.oblabex.renter.api.service.AccountApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomsearch.ReqUpdatePayPSW;
import com.oblabex.renter.util.ActivityStack;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePayPassWordActivity extends BaseActivity implements View.OnClickListener
{
	private Toolbar toolbar;
	private TextInputLayout oldPayPasswordLayout;
	private TextInputLayout newPayPasswordLayout;
	private EditText        oldPayPasswordInput;
	private EditText        newPayPasswordInput;
	private Button          confirmButton;

	private String phoneNumber;
	private String   oldPassword;
	private String   newPassword;
	/**
	 * Rebuilt on every valid confirm click, before submitUpdatePayPassword is called, because that
	 * method reads this field rather than taking a parameter.
	 */
	private ReqUpdatePayPSW updatePayPswRequest;

	/**
	 * Kept as a field so onDestroy can unsubscribe it; each submit replaces it, so only the latest
	 * request is unsubscribed.
	 */
	ApiSubscriber<RespBody<Object>> changePwdSubscriber;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pay_password);

		// initViews must run first, because initListeners dereferences the toolbar, inputs and
		// button that initViews assigns.
		initViews();
		initListeners();
	}

	private void initViews()
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setupToolbar("修改支付密码", toolbar);
		oldPayPasswordLayout = (TextInputLayout) findViewById(R.id.old_pay_password_ti_layout);
		oldPayPasswordInput = oldPayPasswordLayout.getEditText();
		newPayPasswordLayout = (TextInputLayout) findViewById(R.id.new_pay_password_ti_layout);
		newPayPasswordInput = newPayPasswordLayout.getEditText();
		confirmButton = (Button) findViewById(R.id.confirm_btn);

		// Read from the launching intent; it stays null when the extra is absent.
		phoneNumber = getIntent().getStringExtra("PhoneNumber");
	}

	private void initListeners()
	{
		// Back navigation finishes the screen without submitting anything.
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
		// Warns live while typing: a seventh character shows the "cannot exceed 6 digits" error,
		// and deleting back to six or fewer clears it.
		oldPayPasswordInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Error display is enabled before setError so the layout can show the message.
				oldPayPasswordLayout.setErrorEnabled(true);
				if (s.length() > 6){
					// The layout's second child is shown or hidden together with the error text,
					// but only when the layout has exactly two children.
					if (oldPayPasswordLayout.getChildCount() == 2){
						oldPayPasswordLayout.getChildAt(1).setVisibility(View.VISIBLE);
					}
					oldPayPasswordLayout.setError("支付密码不能超过6位");
				}else{
					oldPayPasswordLayout.setError(null);
					if (oldPayPasswordLayout.getChildCount() == 2){
						oldPayPasswordLayout.getChildAt(1).setVisibility(View.GONE);
					}
				}
			}


			@Override
			public void afterTextChanged(Editable s)
			{}
		});

		// Applies the same over-six rule to the new password, but runs in afterTextChanged instead
		// of onTextChanged.
		newPayPasswordInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}


			@Override
			public void afterTextChanged(Editable s)
			{
				newPayPasswordLayout.setErrorEnabled(true);
				if (s.length() > 6){
					if (newPayPasswordLayout.getChildCount() == 2){
						newPayPasswordLayout.getChildAt(1).setVisibility(View.VISIBLE);
					}
					newPayPasswordLayout.setError("支付密码不能超过6位");
				}else{
					newPayPasswordLayout.setError(null);
					if (newPayPasswordLayout.getChildCount() == 2){
						newPayPasswordLayout.getChildAt(1).setVisibility(View.GONE);
					}
				}
			}
		});

		confirmButton.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v)
	{
		VdsAgent.onClick(this, v);
		if(v == confirmButton){
			// Trimmed, so " 123456 " counts as six characters.
			oldPassword = oldPayPasswordInput.getText().toString().trim();
			// An empty field puts the cursor at the start and asks for the original payment
			// password.
			if(TextUtils.isEmpty(oldPassword)){
				oldPayPasswordInput.setSelection(0);
				if (oldPayPasswordLayout.getChildCount() == 2){
					oldPayPasswordLayout.getChildAt(1).setVisibility(View.VISIBLE);
				}
				oldPayPasswordLayout.setError("请输入原支付密码");
			}else if(oldPassword.length() != 6){
				oldPayPasswordInput.setSelection(oldPassword.length());
				if (oldPayPasswordLayout.getChildCount() == 2){
					oldPayPasswordLayout.getChildAt(1).setVisibility(View.VISIBLE);
				}
				oldPayPasswordLayout.setError("支付密码必须为6位数字");
			}else{

				// The new password is read only after the old one passes, so one click reports at
				// most one field's error.
				newPassword = newPayPasswordInput.getText().toString().trim();
				if(TextUtils.isEmpty(newPassword)){
					newPayPasswordInput.setSelection(0);
					if (newPayPasswordLayout.getChildCount() == 2){
						newPayPasswordLayout.getChildAt(1).setVisibility(View.VISIBLE);
					}
					newPayPasswordLayout.setError("再次输入登录密码");
				}else if(newPassword.length() != 6){
					// For example "1234567" (length 7) puts the cursor after the seventh character
					// and shows the six-digit error.
					newPayPasswordInput.setSelection(newPassword.length());
					if (newPayPasswordLayout.getChildCount() == 2){
						newPayPasswordLayout.getChildAt(1).setVisibility(View.VISIBLE);
					}
					newPayPasswordLayout.setError("支付密码必须为6位数字");
				}else{
					try{
						/**组装修改密码请求*/
						if(updatePayPswRequest != null){
							updatePayPswRequest = null;
						}
						// A fresh request object carries both trimmed values to the server.
						updatePayPswRequest = new ReqUpdatePayPSW();
						updatePayPswRequest.oldPwd = oldPassword;
						updatePayPswRequest.newPwd = newPassword;

						submitUpdatePayPassword();

					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		}

	}

	private void submitUpdatePayPassword()
	{
		// A new subscriber is created per submit; the loading indicator shown in onStart is hidden
		// in both onCompleted and onError.
		changePwdSubscriber = new ApiSubscriber<RespBody<Object>>()
		{
			@Override
			public void onNext(RespBody<Object> objectRespBody)
			{
				handleResponse(objectRespBody);
			}


			@Override
			public void onStart()
			{
				super.onStart();
				ChangePayPassWordActivity.this.showLoading(true);
			}


			@Override
			public void onCompleted()
			{
				ChangePayPassWordActivity.this.hideLoading();
			}


			@Override
			public void onError(Throwable e)
			{
				ChangePayPassWordActivity.this.hideLoading();
			}


			public void handleResponse(RespBody<Object> respBody)
			{
				// Shows whatever message the server put in result.resultMsg.
				CommonUtils.showToast((Context) ChangePayPassWordActivity.this, (CharSequence) respBody.result.resultMsg);

				EventBus.a().e("SettingActivity");

				// The in-memory session and the persisted "UserInfo" file are both set, so the
				// values stay in step after a restart.
				UserSession.userInfo.idCardState = "1";
				UserSession.userInfo.payPwdState = "1";

				PreferenceHelper pref = PreferenceHelper.getInstance(ChangePayPassWordActivity.this).forFile("UserInfo");
				pref.putString("payPwdState", "1");
				pref.putString("idCardState", "1");


				// Runs three times and pops at most one screen per pass, finishing the current
				// activity only if it is this screen, CheckSMSCodeActivity or
				// ResetPayPassWordActivity. If the top screen is any other type, the remaining
				// passes change nothing.
				for(int i=0; i<=2; i++){
					if (ActivityStack.getInstance().activityList.size() != 0) {
						Activity activity = ActivityStack.getInstance().currentActivity();
						if (activity != null && activity instanceof ChangePayPassWordActivity){
							ActivityStack.getInstance().popActivity();
							activity.finish();
						} else if(activity != null && activity instanceof CheckSMSCodeActivity){
							ActivityStack.getInstance().popActivity();
							activity.finish();
						} else if(activity != null && activity instanceof ResetPayPassWordActivity){
							ActivityStack.getInstance().popActivity();
							activity.finish();
						}
					}
				}
			}
		};
		ServiceFactory.create(AccountApi.class)
				.updatePayPassword(updatePayPswRequest)
				.d(new ResponseTransformer<Object>())
				.b(Schedulers.io())
				.c(Schedulers.io())
				.a(AndroidSchedulers.mainThread())
				.b(changePwdSubscriber);
	}

	@Override
	protected void onDestroy()
	{
		// Skips the call when no request was ever made or it already ended.
		if (changePwdSubscriber != null && !changePwdSubscriber.isUnsubscribed())
		{
			changePwdSubscriber.unsubscribe();
		}
		super.onDestroy();
	}
}
