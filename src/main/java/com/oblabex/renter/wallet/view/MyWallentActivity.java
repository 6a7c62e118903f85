/*
 * Shows the renter's wallet balance and routes to bank card management, trade records or
 * withdrawal. onCreate wires the two buttons to onClick and calls loadAccount, which stores the
 * RespAccount and formats its balance into the label. The withdrawal branch of onClick depends on
 * both the stored account and the parsed balance. Posting the string "MyWallentActivity" on the
 * default EventBus triggers a reload, and the request's Disposable is cancelled by a newer load or
 * in onDestroy.
 */
package com.oblabex.renter.wallet.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.renter_api.ContactRouteFactory;
import com.oblabex.renter.wallet.R;
import com.oblabex.renter.wallet.api.WalletApi;
import com.oblabex.renter.wallet.data.model.RespAccount;

import java.text.DecimalFormat;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
@Route("/wallet/mywallet")
public class MyWallentActivity extends BaseActivity implements View.OnClickListener {

    private Button withdrawalButton;
    private Button bankCardManagerButton;
    private Toolbar toolbar;
    private TextView balanceText;

    /**
     * Last loaded account; it stays null until the first successful load, and until then the
     * withdrawal button does nothing.
     */
    private RespAccount account;
    /**
     * Parsed balance used for the withdrawal check; it starts at 0, so a positive amount is needed
     * from a load before withdrawal opens.
     */
    private double balance = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        EventBus.getDefault().register(this);
        RouteTable.inject(this);
        initView();
        initListener();
        loadAccount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String tag) {
        if (TextUtils.isEmpty(tag))
            return;
        // Only this exact tag reloads the account; other String events on the bus are ignored.
        if (TextUtils.equals(tag, "MyWallentActivity")) {
            loadAccount();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The trade record action opens its route without parameters.
        if (id == R.id.action_trade_record) {
            TradeRecordRouter.builder().build().navigate(MyWallentActivity.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v == bankCardManagerButton) {
            WalletPageRoute.builder().build().navigate(MyWallentActivity.this);
        } else if (v == withdrawalButton) {

            // If the account is not loaded yet or has no isSetPwd value, the tap does nothing.
            if (account == null || TextUtils.isEmpty(account.isSetPwd))
                return;
            // Only the value "1" leads toward withdrawal; any other non-empty value, e.g. "0",
            // shows the dialog prompting the user to set a payout password.
            if (account.isSetPwd.equals("1")) {

                //判断余额是否够
                if (balance > 0) {
                    //提现
                    WithdrawRouter.builder().balance(balance).build().navigate(this);
                } else {
                    // Reached when balance is 0 or below; a positive value such as 12.5 goes to
                    // the withdraw route instead, which receives it as its balance.
                    AppUtil.toast(MyWallentActivity.this, getString(R.string.toast_balance_not_enough));
                }

            } else {
                // The confirm button opens the contact route with the signed-in user's mobile
                // number and the set-payout-password title; no listener is given for the other
                // button.
                DialogUtils.showConfirmDialog(mActivity, getString(R.string.warmth_prompt), getString(R.string.wallet_password_tip), true, getString(R.string.wallet_next), null, getString(R.string.wallet_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ContactRouteFactory.newRequest()
                                .withPhoneNumber(AppConfig.mUser.mobile)
                                .withTitle(getString(R.string.setting_set_payout_password))
                                .build().navigate(MyWallentActivity.this);
                    }
                }, null, null);

            }
        } else {
            // Any other clicked view shows a toast with the account error text followed by the
            // company phone from the metadata store.
            AppUtil.toast(MyWallentActivity.this, getString(R.string.toast_account_erro) + MetaDataStorage.getCorpInfo().corpTele);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels a pending account request so its callbacks do not touch the label after the
        // activity is destroyed.
        if (dispRenterAccount != null && !dispRenterAccount.isDisposed())
            dispRenterAccount.dispose();
        super.onDestroy();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(getString(R.string.wallet), toolbar);
        balanceText = (TextView) findViewById(R.id.tv_balance_amount);
        withdrawalButton = (Button) findViewById(R.id.withdrawal_btn);
        bankCardManagerButton = (Button) findViewById(R.id.bankcard_manager_btn);
    }

    private void initListener() {
        bankCardManagerButton.setOnClickListener(this);
        withdrawalButton.setOnClickListener(this);
    }

    Disposable dispRenterAccount;

    private void loadAccount() {
        // Cancels an earlier load so a stale response cannot overwrite a newer one.
        if (dispRenterAccount != null && !dispRenterAccount.isDisposed())
            dispRenterAccount.dispose();
        dispRenterAccount = WalletApi.getInstance().getAccount(new SimpleCallBack<RespAccount>() {
            @Override
            public void onError(ApiException e) {
                // On an error the loading indicator is hidden, and a toast appears only when the
                // exception carries a message.
                cancelLoading();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onSuccess(RespAccount data) {
                cancelLoading();
                account = data;
                // A missing or empty renterBalance shows 0.00; otherwise the string must parse as
                // a double.
                if (account != null && !TextUtils.isEmpty(account.renterBalance)) {
                    balance = Double.valueOf(account.renterBalance);
                    //保留两位小数
                    DecimalFormat decimalFormat = new DecimalFormat("##0.00");//格式化小数，不足的补0
                    // The ##0.00 pattern keeps at least one integer digit and exactly two decimals
                    // with no grouping: "7" becomes 7.00, "1234.5" becomes 1234.50 and "0.456"
                    // rounds to 0.46.
                    String balanceS = decimalFormat.format(balance);
                    balanceText.setText(balanceS);
                } else {
                    balanceText.setText("0.00");
                }

            }
        });
    }
}
