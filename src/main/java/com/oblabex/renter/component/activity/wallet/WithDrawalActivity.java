/*
 * Screen that withdraws money from the wallet balance to a bank card. onCreate loads the user's
 * bank cards and shows the first one whose employ is "1"; tapping that row opens the
 * select-bank-card action with the loaded BankCards. Next checks the typed amount against the
 * balance passed in the "Balance" extra and requires a shown card id, then opens a grid password
 * dialog. When the password is complete, a ReqAccount is built from withdrawAmount and the
 * password and sent to WalletApi.withdraw. Success shows the server message, closes the dialog and
 * finishes the screen.
 */
package com.oblabex.renter.component.activity.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.api.wallet.WalletApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.wallet.BankCard;
import com.oblabex.renter.model.wallet.BankCards;
import com.oblabex.renter.model.wallet.ReqAccount;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.ResizeLayout;
import com.oblabex.renter.widget.gridpasswordview.GridPasswordView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawalActivity extends BaseActivity implements View.OnClickListener
{
	private Toolbar toolbar;
	private ResizeLayout resizeLayout;
	private EditText amountEdit;
	private LinearLayout bankCardLayout;
	private ImageView bankCardIcon;
	private TextView bankCardNameText;
	private TextView bankCardIdText;
	private Button nextButton;

	/**
	 * Set from the latest bank-card response; still null if the card row is tapped before loading
	 * finishes.
	 */
	private List<BankCard> bankCardList;
	private BankCards bankCards;
	/**
	 * Amount as a two-decimal string, written in onClick and parsed again when the password is
	 * complete.
	 */
	private String withdrawAmount;
	private ReqAccount reqAccount;
	/**
	 * Comes from the launching Intent; defaults to 0 when the extra is missing.
	 */
	private double balance;
	private GridPasswordView passwordView;
	private AlertDialog passwordDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawal);
		EventBus.getDefault().a(this);
		initViews();
		initListeners();
		loadBankCards();
	}

	private void initViews()
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setupToolbar("提现", toolbar);
		resizeLayout = (ResizeLayout) findViewById(R.id.resize_layout);
		amountEdit = (EditText) findViewById(R.id.amount_et);
		bankCardLayout = (LinearLayout) findViewById(R.id.bank_card_layout);
		bankCardIcon = (ImageView) findViewById(R.id.bank_card_imge);
		bankCardNameText = (TextView) findViewById(R.id.bank_card_tv);
		bankCardIdText = (TextView) findViewById(R.id.bank_card_id_tv);
		nextButton = (Button) findViewById(R.id.next_btn);

		// With no extra or a balance of 0, no hint is set and every positive amount fails the
		// balance check in onClick.
		balance = getIntent().getDoubleExtra("Balance", 0);
		if (balance > 0)
		{
			amountEdit.setHint("当前余额" + balance + "元");
		}
	}
	
	private void initListeners()
	{
		bankCardLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if(v == bankCardLayout)
		{
			Intent addCardIntent = new Intent("com.oblabex.renter.intent.action.selectbankcard");
			Bundle bundle = new Bundle();
			bundle.putSerializable("BankCards", bankCards);
			addCardIntent.putExtras(bundle);
			startActivity(addCardIntent);
		}
		else if(v == nextButton)
		{
			String amountStr = amountEdit.getText().toString().trim();
			if(TextUtils.isEmpty(amountStr))
			{
				// Moves the cursor to the start of the empty field before the toast.
				amountEdit.setSelection(0);
				CommonUtils.showToast(this, "请输入金额");
				return;
			}
			// Locale.US symbols keep a dot as the decimal separator, so the formatted text can be
			// parsed back with Double.valueOf.
			DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
			double amount;
			try
			{
				amount = Double.valueOf(amountStr);
			}
			catch(NumberFormatException e)
			{
				CommonUtils.showToast(this, "请输入金额");
				return;
			}
			// The amount is normalised to two decimals before the comparison, for example "5"
			// becomes "5.00" and "0.5" becomes "0.50".
			withdrawAmount = decimalFormat.format(amount);
			// Example: balance 3.0 and input "5" gives "5.00"; 3.0 < 5.0, so the toast shows and
			// no dialog opens.
			if(balance < (Double.valueOf(withdrawAmount)))
			{
				amountEdit.setSelection(amountStr.length());
				CommonUtils.showToast(this, "您的余额不足！");
				return;
			}
			// The card id text is filled only by onResponse below, so with no loaded default card
			// this check stops the withdrawal.
			String bankCardId = bankCardIdText.getText().toString().trim();
			if(TextUtils.isEmpty(bankCardId))
			{
				CommonUtils.showToast(this, "请选择银行卡");
				return;
			}
			// The keyboard is hidden before the password dialog takes input.
			hideSoftkeyboard(amountEdit);
			showPasswordDialog();
		}
	}

	ApiSubscriber<BankCards> bankCardsSubscriber;
	private void loadBankCards()
	{
		bankCardsSubscriber = new ApiSubscriber<BankCards>()
		{
			@Override
			public void onRequestStart()
			{
				super.onRequestStart();
				WithDrawalActivity.this.showLoading(true);
			}
			
			@Override
			public void onRequestComplete()
			{
				WithDrawalActivity.this.hideLoading();
			}

			@Override
			public void onRequestError(Throwable e)
			{
				WithDrawalActivity.this.hideLoading();
			}
			
			@Override
			public void onResponse(BankCards bankCards)
			{
				WithDrawalActivity.this.bankCards = bankCards;
				bankCardList = WithDrawalActivity.this.bankCards.bankCardList;
				// An empty or null list leaves the card views unchanged.
				if(bankCardList != null && bankCardList.size() > 0)
				{
					for(int i = 0; i < bankCardList.size(); i++)
					{
						// Only the first card with employ "1" is shown; the loop breaks after it,
						// and if none matches the views keep their old text.
						if(bankCardList.get(i).employ.equals("1"))
						{
							// Without an icon URL the icon view is removed from the layout rather
							// than showing a stale image.
							if(!TextUtils.isEmpty(bankCardList.get(i).bankIconUrl))
							{
								bankCardIcon.setVisibility(View.VISIBLE);
								Glide.with(WithDrawalActivity.this).load(bankCardList.get(i).bankIconUrl).into(bankCardIcon);
							}
							else
							{
								bankCardIcon.setVisibility(View.GONE);
							}
							bankCardNameText.setText(bankCardList.get(i).bankName + "  (尾号"+bankCardList.get(i).cardNumAfterFour+")");
							bankCardIdText.setText(bankCardList.get(i).bankCardId);
							break;
						}
					}
				}	
			}
		};
		ServiceFactory.create(WalletApi.class)
		.getBankCards(new ReqBase())
		.d(new ResponseTransformer2())
		.b(Schedulers.io())
		.c(Schedulers.io())
		.a(AndroidSchedulers.mainThread())
		.b(bankCardsSubscriber);
	}

	private void showPasswordDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View convertView = LayoutInflater.from(this).inflate(R.layout.pay_password_input, null);
		passwordView = (GridPasswordView) convertView.findViewById(R.id.pswView);
		if(!TextUtils.isEmpty(passwordView.getPassWord())) passwordView.clearPassword();
		passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
			@Override
			public void onPasswordChanged(String psw){}
			@Override
			public void onPasswordFinished(String psw)
			{
				// Each completed entry builds a new ReqAccount, so retyping after an error submits
				// again with the new password.
				if(reqAccount != null)
				{
					reqAccount = null;
				}
				reqAccount = new ReqAccount();
				reqAccount.money = Double.valueOf(withdrawAmount);
				reqAccount.payPwd = psw;
				submitWithdraw();
			}
		});
		builder.b(convertView);
		builder.a(true);
		// An earlier dialog is dismissed and dropped before replacing it, so only one password
		// dialog is held at a time.
		if(passwordDialog != null)
		{
			if(passwordDialog.isShowing())
			{
				passwordDialog.dismiss();
			}
			passwordDialog = null;
		}
		passwordDialog = builder.b();
		passwordDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				dialog.dismiss();
				hideSoftkeyboard(passwordView);
			}
		});
		passwordDialog.show();
		// The focus request is posted 100 ms later so it runs after show() has returned.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				passwordView.requestInputFocus();
			}
		}, 100);
	}
	
	ApiSubscriber<RespBody<Object>> withdrawSubscriber;
	private void submitWithdraw()
	{
		withdrawSubscriber = new ApiSubscriber<RespBody<Object>>()
		{
			@Override
			public void onRequestStart()
			{
				super.onRequestStart();
				WithDrawalActivity.this.showLoading(true);
			}

			@Override
			public void onRequestComplete()
			{
				WithDrawalActivity.this.hideLoading();
			}

			@Override
			public void onRequestError(Throwable e)
			{
				WithDrawalActivity.this.hideLoading();
				// Clearing the grid lets the user type the password again in the same dialog.
				if(!TextUtils.isEmpty(passwordView.getPassWord()))
					passwordView.clearPassword();
			}

			@Override
			public boolean handleErrorResult(final RespBody ret)
			{
				if(!TextUtils.isEmpty(passwordView.getPassWord()))
					passwordView.clearPassword();
				// Codes beginning with "2", such as "201", show an alert with the server message
				// 350 ms later on the main looper; its second button dials a phone number.
				if(ret.result.resultCode.startsWith("2"))
				{
					final String resultMsg = ret.result.resultMsg;
					Handler handler = new Handler(Looper.getMainLooper());
					handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							WithDrawalActivity.this.showAlertDialog("温馨提示", resultMsg, true, "取消", null, "联系客服", new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
									startActivity(intent);
								}
							}, null, null);
						}
					}, 350);
				}
				else if(TextUtils.equals(ret.result.resultCode, "-2"))
				{
					WithDrawalActivity.this.showMessage(ret.result.resultMsg);
				}
				return false;
			}

			@Override
			public void onResponse(RespBody<Object> respBody)
			{
				CommonUtils.showToast(WithDrawalActivity.this, respBody.result.resultMsg);
				// The dialog is dismissed before finish() so it is not left attached to a
				// finishing activity.
				if(passwordDialog != null)
				{
					if(passwordDialog.isShowing())
					{
						passwordDialog.dismiss();
					}
					passwordDialog = null;
				}
				EventBus.getDefault().e("MyWallentActivity");
				finish();
			}
		};
		ServiceFactory.create(WalletApi.class)
		.withdraw(reqAccount)
		.d(new ResponseTransformer())
		.b(Schedulers.io())
		.c(Schedulers.io())
		.a(AndroidSchedulers.mainThread())
		.b(withdrawSubscriber);
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().d(this);
		// Both subscribers are unsubscribed so their callbacks do not touch views of a destroyed
		// activity.
		if(bankCardsSubscriber != null && !bankCardsSubscriber.isUnsubscribed())
		{
			bankCardsSubscriber.unsubscribe();
		}
		if(withdrawSubscriber != null && !withdrawSubscriber.isUnsubscribed())
		{
			withdrawSubscriber.unsubscribe();
		}
		super.onDestroy();
	}

	/**
	 * 收起软键盘
	 * 
	 * @param view
	 *            软键盘聚焦的View
	 */
	@Override
	public void hideSoftkeyboard(View view)
	{
		// A NullPointerException from a null view or missing service is swallowed, so the call
		// does nothing in that case.
		try
		{
			view.clearFocus();
			InputMethodManager manager = (InputMethodManager)getSystemService(
			        Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		catch(NullPointerException e)
		{
			// ignored
		}
	}

	/**
	 * 显示软键盘
	 * 
	 * @param view
	 *            软键盘聚焦的View
	 */
	public void showSoftkeyboard(View view)
	{
		// A NullPointerException here is swallowed, so a null view just leaves the keyboard as it
		// was.
		try
		{
			view.requestFocus();
			InputMethodManager manager = (InputMethodManager)getSystemService(
			        Context.INPUT_METHOD_SERVICE);
			manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
		catch(NullPointerException e)
		{
			// ignored
		}
	}
	
	/**
	 * Only the exact String "WithDrawalActivity" triggers a fresh card load, which refreshes
	 * bankCards and the shown default card.
	 */
	public void onEventMainThread(String content)
	{
		if(!TextUtils.isEmpty(content) && TextUtils.equals(content, "WithDrawalActivity"))
		{
			loadBankCards();
		}
	}
}
