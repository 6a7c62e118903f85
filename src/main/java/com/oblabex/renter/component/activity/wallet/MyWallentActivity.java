/*
 * Shows the wallet balance and routes to bank-card management, withdrawal, pay-password setup and
 * trade records. onCreate registers on EventBus, wires both buttons to this activity's onClick and
 * requests the account. The response is kept in account, and its balance is parsed into balance;
 * the withdrawal branch reads both later. A String event equal to "MyWallentActivity" reloads the
 * account, and onDestroy cancels the request and unregisters.
 */
package com.oblabex.renter.component.activity.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.api.wallet.WalletApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.component.activity.accountsafe.SetPayPassWordActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.rx.ApiSubscriber;
import com.oblabex.renter.http.rx.DataTransformer;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.wallet.RespAccount;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyWallentActivity extends BaseActivity implements View.OnClickListener
{
    private Toolbar toolbar;
    private TextView balanceText;
    private Button withdrawalButton;
    private Button bankCardManageButton;
    private RespAccount account;
    /**
     * Stays 0 until a load yields a non-empty renterBalance, so withdrawal is refused before the
     * first successful load.
     */
    private double balance = 0;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
        loadAccount();
    }

    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar("钱包", toolbar);
        balanceText = (TextView) findViewById(R.id.tv_balance_amount);
        withdrawalButton = (Button) findViewById(R.id.withdrawal_btn);
        bankCardManageButton = (Button) findViewById(R.id.bankcard_manager_btn);
    }

    private void initListeners()
    {
        bankCardManageButton.setOnClickListener(this);
        withdrawalButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // Views are compared by identity against the two buttons wired in initListeners.
        if (v == bankCardManageButton) {
            startActivity(new Intent("com.oblabex.renter.intent.action.bankcardmanage"));
            EventTracker.trackEvent(pageName + "_ManagerEvent", BankCardManageActivity.class.getSimpleName());
        } else if (v == withdrawalButton) {
            // Nothing happens while the account has not loaded or is_SetPwd is empty. The value
            // "1" allows withdrawal, and any other value offers to set up a pay password.
            if (account != null && !TextUtils.isEmpty(account.is_SetPwd)) {
                if (account.is_SetPwd.equals("1")) {
                    // A balance of exactly 0 or below shows the not-enough toast instead of
                    // opening withdrawal.
                    if (balance > 0) {
                        Intent intent = new Intent("com.oblabex.renter.intent.action.withdrawal");
                        // Sent as a double extra, e.g. 12.5 for a renterBalance of "12.5".
                        intent.putExtra("Balance", balance);
                        startActivity(intent);
                        EventTracker.trackEvent(pageName + "_ExtractEvent", WithDrawalActivity.class.getSimpleName());
                    } else {
                        CommonUtils.showToast((Context) this, (CharSequence) getString(R.string.toast_balance_not_enough));
                    }
                } else {
                    showAlertDialog("温馨提示", "您未设置支付密码，现在去设置吗？", true, "下次吧", null, "现在就去", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which)
                        {
                            VdsAgent.onClick(this, dialog, which);
                            Intent intent = new Intent("com.oblabex.renter.intent.action.setpaypassword");
                            startActivity(intent);
                            EventTracker.trackEvent(pageName + "_ExtractEvent", SetPayPassWordActivity.class.getSimpleName());
                        }
                    }, null, null);
                }
            }
        } else {
            // Reached for any clicked view other than the two buttons;
            // UserSession.current.corpTele is appended to the error text.
            CommonUtils.showToast((Context) this, (CharSequence) (getString(R.string.toast_account_erro) + UserSession.current.corpTele));
        }
    }

    /**
     * Kept so onDestroy can cancel an account load that is still in flight.
     */
    ApiSubscriber<RespAccount> accountSubscriber;

    private void loadAccount()
    {
        accountSubscriber = new ApiSubscriber<RespAccount>() {
            @Override public void onPrepare()
            {
                super.onPrepare();
                // Progress appears in onPrepare, and both onFinish and onFailure hide it.
                showProgress(true);
            }

            @Override public void onFinish()
            {
                hideProgress();
            }

            @Override public void onFailure(Throwable e)
            {
                hideProgress();
            }

            @Override public void onSuccess(RespAccount respAccount)
            {
                account = respAccount;
                if (account != null && !TextUtils.isEmpty(account.renterBalance)) {
                    // Double.valueOf throws NumberFormatException for text that is not a number.
                    balance = Double.valueOf(account.renterBalance);
                    // The pattern "##0.00" always gives two decimals and at least one integer
                    // digit: 0.5 shows "0.50" and 1234.567 shows "1234.57".
                    DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                    String temp = decimalFormat.format(balance);
                    balanceText.setText(temp);
                } else {
                    // The balance field is not changed here, so it keeps any value from an earlier
                    // load.
                    balanceText.setText("0.00");
                }
            }
        };
        ReqBase request = new ReqBase();
        ServiceFactory.create(WalletApi.class).getAccount(request).compose(new DataTransformer()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(accountSubscriber);
    }


    @Override protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        if (accountSubscriber != null && !accountSubscriber.isUnsubscribed())
            accountSubscriber.unsubscribe();
        super.onDestroy();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item)
    {
        VdsAgent.onOptionsItemSelected(this, item);
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_trade_record) {
            startActivity(new Intent("com.oblabex.renter.intent.action.traderecord"));
            // The event name is built from this screen's pageName plus a fixed suffix.
            EventTracker.trackEvent(pageName + "_RecordEvent", TradeRecordActivity.class.getSimpleName());
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Runs on the main thread for each posted String; only "MyWallentActivity" triggers a reload.
     */
    public void onEventMainThread(String message)
    {
        if (!TextUtils.isEmpty(message) && TextUtils.equals(message, "MyWallentActivity")) {
            loadAccount();
        }
    }
}
