/*
 * Shows the renter's wallet balance and routes the user to bank-card management, withdrawal and
 * trade records. onCreate registers on the EventBus, wires the two buttons and fetches the account
 * through queryAccount. The response sets account and balance, which the withdraw button reads
 * later. A withdrawal starts only when is_SetPwd is "1" and the balance is above zero; otherwise
 * the user gets a toast about the balance or a dialog leading to email binding. Posting the string
 * MyWallentActivity on the EventBus reloads the account.
 */
package com.oblabex.renter.business.wallet.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblabex.api.ApiClient;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.accountsafe.bindemail.AccountSafeNavigator;
import com.oblabex.renter.business.wallet.api.WalletService;
import com.oblabex.renter.business.wallet.router.WalletRouter;
import com.oblabex.renter.model.wallet.RespAccount;
import com.oblabex.renter.util.DisplayUtil;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class MyWallentActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView balanceView;
    private Button withdrawalButton;
    private Button bankCardManagerButton;

    private RespAccount account;
    /**
     * Starts at 0 and changes only when a response carries a non-empty renterBalance; a later
     * response without one resets the text but not this field.
     */
    private double balance = 0.00;
    /**
     * Kept as a field so onDestroy can dispose of a request still in flight.
     */
    ApiObserver<RespAccount> accountObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
        loadAccount();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(getString(R.string.wallet), toolbar);
        balanceView = (TextView) findViewById(R.id.tv_balance_amount);
        withdrawalButton = (Button) findViewById(R.id.withdrawal_btn);
        bankCardManagerButton = (Button) findViewById(R.id.bankcard_manager_btn);
    }

    private void initListeners() {
        bankCardManagerButton.setOnClickListener(this);
        withdrawalButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bankCardManagerButton) {
            cn.bingod.antipyretic.library.a.a().a(WalletRouter.class, this).openBankCards();
        } else if (v == withdrawalButton) {
            // While the account is not loaded or is_SetPwd is empty, tapping withdraw does
            // nothing.
            if (account != null && !TextUtils.isEmpty(account.is_SetPwd)) {
                // "1" is the only value that allows withdrawal; any other non-empty value opens
                // the dialog whose confirm button leads to openBindEmail.
                if (account.is_SetPwd.equals("1")) {
                    // For example, renterBalance "12.5" gives 12.5 and calls withdraw(12.5), while
                    // "0" shows the not-enough toast.
                    if (balance > 0) {
                        cn.bingod.antipyretic.library.a.a().a(WalletRouter.class, this).withdraw(balance);
                    } else {
                        DisplayUtil.showToast(this, getString(R.string.toast_balance_not_enough));
                    }
                } else {
                    DialogUtils.show(dialogContext, getString(R.string.warmth_prompt), getString(R.string.wallet_password_tip), true, getString(R.string.wallet_next), null, getString(R.string.wallet_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AccountSafeNavigator.openBindEmail(MyWallentActivity.this, "");
                        }
                    }, null, null);
                }
            }
        } else {
            // Any view other than the two buttons shows the account-error toast followed by
            // UserSession.corp.corpTele.
            DisplayUtil.showToast(this, getString(R.string.toast_account_erro) + UserSession.corp.corpTele);
        }

    }

    private void loadAccount() {
        accountObserver = new ApiObserver<RespAccount>() {
            @Override
            public void onSuccess(RespAccount value) {
                account = value;
                if (account != null && !TextUtils.isEmpty(account.renterBalance)) {
                    // A non-numeric renterBalance makes Double.valueOf throw NumberFormatException
                    // inside onSuccess.
                    balance = Double.valueOf(account.renterBalance);

                    // The pattern keeps exactly two decimals and at least one integer digit: 12.5
                    // shows as 12.50, and 0.456 rounds to 0.46.
                    DecimalFormat decimalFormat = new DecimalFormat("##0.00");//格式化设置
                    balanceView.setText(decimalFormat.format(balance));
                } else {
                    balanceView.setText("0.00");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure only hides the loading indicator; the balance text keeps its previous
                // value.
                hideLoading();
            }

            @Override
            protected void onStart() {
                super.onStart();
                // showLoading(true) is paired with hideLoading in both onFailure and onComplete.
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        };
        // queryAccount is sent with an empty ReqBase, and its response passes through
        // ConfirmResponseTransformer before accountObserver receives RespAccount.
        ApiClient.create(WalletService.class).queryAccount(new ReqBase())
                .compose(new ConfirmResponseTransformer<RespAccount>())
                .subscribe(accountObserver);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Disposing keeps onSuccess from writing to balanceView after the activity is gone.
        if (accountObserver != null && !accountObserver.isDisposed()) {
            accountObserver.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_trade_record) {
            cn.bingod.antipyretic.library.a.a().a(WalletRouter.class, this).openTradeRecord();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        String path1 = "MyWallentActivity";

        // Only the exact text MyWallentActivity triggers a reload; every other non-empty string is
        // ignored.
        if (TextUtils.equals(url, path1)) {
            loadAccount();
        }
    }
}
