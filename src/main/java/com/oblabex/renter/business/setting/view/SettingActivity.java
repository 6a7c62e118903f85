/*
 * Settings screen that shows the signed-in account's phone and email, sends row clicks to other
 * screens or web pages, and handles logout and account deregistration. onCreate binds the views,
 * registers with EventBus and starts the pay-password check. Each onResume re-reads
 * AppConfig.isLogin() and AppConfig.mUser to set row visibility, the button label and the cached
 * user. Logout and a successful deregistration both end in finishActivity, which opens login,
 * clears the global login state and closes the screen. The two request handles are kept in fields
 * so a repeat call cancels the earlier request and onDestroy cancels whatever is still pending.
 */
package com.oblabex.renter.business.setting.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.GlobalDataCache;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.business.accountsafe.view.AccountSafeRouter;
import com.oblabex.renter.business.accountsafe.view.PhoneVerifyRouter;
import com.oblabex.renter.business.login.view.LoginRouter;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.common.quicklogin.RespVerify;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.login.api.RenterAuthApi;
import com.oblabex.renter.model.event.ScheduleRefreshEvent;
import com.oblabex.renter.renter_api.ContactRouteFactory;
import com.oblabex.renter.renter_api.LoginRouteFactory;
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 设置页面
 */
@Route("/x_61")
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.layout_bind_phone)
    LinearLayout layoutBindPhone;
    @BindView(R.id.tv_bind_email)
    TextView tvBindEmail;
    @BindView(R.id.layout_bind_email)
    LinearLayout layoutBindEmail;
    @BindView(R.id.tv_name_reset_login_psw)
    TextView tvNameResetLoginPsw;
    @BindView(R.id.layout_reset_login_psw)
    LinearLayout layoutResetLoginPsw;
    @BindView(R.id.tv_name_set_pay_psw)
    TextView tvNameSetPayPsw;
    @BindView(R.id.layout_set_pay_psw)
    LinearLayout layoutSetPayPsw;
    @BindView(R.id.layout_account_psw)
    LinearLayout layoutAccountPsw;
    @BindView(R.id.layout_faq)
    LinearLayout layoutFaq;
    @BindView(R.id.layout_about_mogo)
    LinearLayout layoutAboutMogo;
    @BindView(R.id.layout_protocol_user_accredit)
    LinearLayout layoutProtocolUserAccredit;
    @BindView(R.id.layout_protocol_user)
    LinearLayout layoutProtocolUser;
    @BindView(R.id.layout_protocol_mogo)
    LinearLayout layoutProtocolMogo;
    @BindView(R.id.layout_clear)
    LinearLayout layoutClear;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;

    /**
     * Handle of the latest logout request. Each requestLogout replaces it, and onDestroy disposes
     * it.
     */
    io.reactivex.disposables.Disposable disposeLoginOut;
    /**
     * Copy of AppConfig.mUser taken in onResume. It is null before the first onResume, when no
     * user is stored, and after finishActivity.
     */
    private User user;
    /**
     * Last pay-password check result. It stays null until loadVerifyInfo succeeds, and while it is
     * null the pay-password row only shows an error toast.
     */
    private RespVerify verify;
    private io.reactivex.disposables.Disposable verifyDisposable;

    /**
     * Dismisses the confirm dialog and posts the deregistration. Only a successful response clears
     * the cached home data and runs finishActivity; on error the screen stays as it is.
     */
    private void unregister(DialogInterface dialog, int which) {
        dialog.dismiss();
        MGSimpleHttp.post("renter-operation/renterUnRegist/unReg").execute(new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                GlobalDataCache.homeData = null;
                finishActivity();
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * Disposes any earlier logout request so only one is pending, then starts a new one whose
     * callbacks do nothing.
     */
    private void requestLogout() {
        if (disposeLoginOut != null && !disposeLoginOut.isDisposed()) {
            disposeLoginOut.dispose();
        }
        disposeLoginOut = RenterAuthApi.getInstance().logout(new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(ApiException e) {
            }

        });
        // Cleared at once rather than in a callback, so the home cache is dropped whatever the
        // server answers.
        GlobalDataCache.homeData = null;
    }

    /**
     * Fetches the pay-password state and relabels its row. When the user is logged out it returns
     * early, so verify keeps its earlier value.
     */
    private void loadVerifyInfo() {
        if (!AppConfig.isLogin()) {
            return;
        }
        // Cancels a check still running so an older response cannot overwrite the label after a
        // newer one.
        if (verifyDisposable != null && !verifyDisposable.isDisposed()) {
            verifyDisposable.dispose();
        }

        verifyDisposable = RenterAuthApi.getInstance().checkPayPassword(new SimpleCallBack<RespVerify>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator is shown here and hidden in onCompleted or onError.
                loading(true);
            }

            @Override
            public void onCompleted() {
                cancelLoading();
            }

            @Override
            public void onSuccess(RespVerify respVerify) {
                verify = respVerify;
                if (AppConfig.mUser != null) {
                    // Mirrors the state into the global user as text, for example 1 becomes "1".
                    AppConfig.mUser.payPwdState = String.valueOf(verify.payPwdState);
                }
                // A state of 1 shows the reset label and 0 shows the set label. Any other value
                // leaves the previous label unchanged.
                if (verify.payPwdState == 1) {
                    tvNameSetPayPsw.setText(getString(R.string.setting_reset_payout_password));
                } else if (verify.payPwdState == 0) {
                    tvNameSetPayPsw.setText(getString(R.string.setting_set_payout_password));
                }
            }

            @Override
            public void onError(ApiException e) {
                cancelLoading();
                if (e != null) {
                    toast(e.getMessage());
                }
            }
        });
    }

    private void showUnregisterDialog() {
        // Cancel only closes the dialog, and confirm calls unregister. Because the dialog is
        // cancelable, back or an outside tap also closes it without deregistering.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("注销后，您的电子租约，账单及找房记录等都会被清空，您确定要注销吗？").setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).setPositiveButton("注销", (dialog, which) -> unregister(dialog, which)).setCancelable(true).create().show();
    }

    private void finishActivity() {
        // Logs the logout event, then opens login before clearing user, because the login request
        // reads user.mobile to prefill the phone.
        BuriedPointUtil.genPoint((String) null, BuriedPointConfig.Setting_URL, BuriedPointConfig.Login_LOGOUT_PN);
        if (user != null) {
            LoginRouteFactory.newRequest().withFromActivity(TAG).withCell(user.mobile).build().navigate(SettingActivity.this);
        } else {
            LoginRouteFactory.newRequest().withFromActivity(TAG).build().navigate(SettingActivity.this);
        }
        // clear saved user info
        SharedPreferencesUtil.newInstance(SettingActivity.this).setSharedPreferences("UserInfo").clear();
        // Resets the global session fields so AppConfig no longer describes the old account.
        AppConfig.renterId = null;
        AppConfig.TOKEN = null;
        AppConfig.isRenter = null;
        AppConfig.customizationFlag = false;
        AppConfig.needRecommend = 1;
        user = null;
        AppConfig.mUser = null;
        // Empties the IM socket config's token so it no longer carries the old session token.
        IMNetworkAPIFactory.INSTANCE.getConfig().setToken("");
        // Posts a ScheduleRefreshEvent tagged "SettingActivity" so subscribers can react to the
        // sign-out before this screen closes.
        EventBus.getDefault().post(new ScheduleRefreshEvent("SettingActivity", true));
        finish();
    }

    /**
     * Every clickable row goes to onClick. layoutAccountPsw is only shown or hidden, not clicked.
     */
    private void initListener() {
        layoutBindPhone.setOnClickListener(this);
        layoutBindEmail.setOnClickListener(this);
        layoutResetLoginPsw.setOnClickListener(this);
        layoutSetPayPsw.setOnClickListener(this);
        layoutFaq.setOnClickListener(this);
        layoutAboutMogo.setOnClickListener(this);
        layoutProtocolUserAccredit.setOnClickListener(this);
        layoutProtocolUser.setOnClickListener(this);
        layoutProtocolMogo.setOnClickListener(this);
        layoutClear.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == layoutBindPhone) //绑定手机号
        {
            if (user != null && !TextUtils.isEmpty(user.mobile)) {
                PhoneVerifyRouter.create().setPhoneNumber(user.mobile).build().navigate(this);
            } else {
                PhoneVerifyRouter.create().build().navigate(this);
            }
        } else if (v == layoutBindEmail) //绑定邮箱
        {
            AccountSafeRouter.create().build().navigate(this);
        } else if (v == layoutResetLoginPsw) //重置登录密码
        {
            if (user != null && !TextUtils.isEmpty(user.mobile)) {
                LoginRouter.builder().title(getString(R.string.setting_reset_password)).phoneNumber(user.mobile).build().navigate(this);
            } else {
                LoginRouter.builder().title(getString(R.string.setting_reset_password)).build().navigate(this);
            }
        } else if (v == layoutSetPayPsw) //设置/重置支付密码
        {
            // Blocks navigation when no check has succeeded yet or the label is blank, and shows
            // the error text followed by the company phone from MetaDataStorage.
            if (verify == null || TextUtils.isEmpty(tvNameSetPayPsw.getText().toString().trim())) {
                AppUtil.toast(this, getString(R.string.toast_account_erro) + MetaDataStorage.getCorpInfo().corpTele);
                return;
            }
            if (user != null && !TextUtils.isEmpty(user.mobile)) {
                String name = tvNameSetPayPsw.getText().toString().trim();
                // Continues only if the label equals the set_pay_psw or reset_pay_psw resource
                // text. Any other label leads to the same error toast.
                if (TextUtils.equals(getString(R.string.set_pay_psw), name) || TextUtils.equals(getString(R.string.reset_pay_psw), name)) {
                    // The row's current label becomes the next screen's title.
                    ContactRouteFactory.newRequest().withPhoneNumber(user.mobile).withTitle(name).build().navigate(this);
                } else {
                    AppUtil.toast(this, getString(R.string.toast_account_erro) + MetaDataStorage.getCorpInfo().corpTele);
                }

            } else {
                AppUtil.toast(this, "暂无联系方式");
            }
        } else if (v == layoutFaq) //常见问题
        {
            // Help and legal rows open fixed web pages through RouterUtil with an empty second
            // argument.
            RouterUtil.commonRouter(this, "https://h5.rental.example/minisite/help/index.html", "");
        } else if (v == layoutAboutMogo) //关于
        {
            AboutRouter.newBuilder().build().navigate(this);

        } else if (v == layoutProtocolUserAccredit) //用户授权协议
        {
            RouterUtil.commonRouter(this, "https://h5.rental.example/minisite/renterApp/authorizationProtocol.html", "");
        } else if (v == layoutProtocolUser) //用户协议
        {
            RouterUtil.commonRouter(this, "https://h5.rental.example/login/protocol.html", "");
        } else if (v == layoutProtocolMogo) //隐私政策
        {
            RouterUtil.commonRouter(this, "https://h5.rental.example/minisite/renterApp/privacyPolicy.html", "");
        } else if (v == layoutClear) //注销账号
        {
            // Deregistration always goes through the confirm dialog first.
            showUnregisterDialog();
        } else if (v == btnLoginOut) //退出或者登录
        {
            // The action follows the button's current label, which onResume sets from the login
            // state. The logout path does not wait for the server before finishActivity clears
            // local state and closes the screen.
            if ("退出登录".equals(btnLoginOut.getText().toString().trim())) {
                requestLogout();
                finishActivity();
            }
            if ("登录".equals(btnLoginOut.getText().toString().trim())) {
                LoginRouteFactory.newRequest().withFromActivity(TAG).build().navigate(SettingActivity.this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks the views up in the
        // inflated layout. initListener must follow bind, because the fields are null until then.
        super.onCreate(savedInstanceState);
        //设置支持SVG
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_setting);
        // Registered here and unregistered in onDestroy, so string events reach onEventMainThread
        // only while the activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        //init title
        initToolBar("设置", toolbar);
        initListener();
        // First load of the pay-password state. It does nothing when the user is logged out.
        loadVerifyInfo();

    }

    @Override
    protected void onDestroy() {
        // Disposes both pending requests so their callbacks cannot touch this activity's views
        // after it is destroyed.
        super.onDestroy();
        if (disposeLoginOut != null && !disposeLoginOut.isDisposed()) {
            disposeLoginOut.dispose();
        }
        if (verifyDisposable != null && !verifyDisposable.isDisposed()) {
            verifyDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread for any posted String. Only "SettingActivity" triggers a reload
     * of the pay-password state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // 收到刷新设置页面的事件
        if (!TextUtils.isEmpty(event) && TextUtils.equals(event, "SettingActivity")) {
            loadVerifyInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.isLogin()) {
            layoutAccountPsw.setVisibility(View.VISIBLE);
            layoutClear.setVisibility(View.VISIBLE);
            btnLoginOut.setText(getString(R.string.setting_logout));
        } else {
            layoutAccountPsw.setVisibility(View.GONE);
            layoutClear.setVisibility(View.GONE);
            btnLoginOut.setText(getString(R.string.title_activity_login));
        }
        user = AppConfig.mUser;
        if (user != null) {
            // The phone is shown masked by AppUtil.hiddenPhoneNumber. Empty phone or email values
            // leave the previous text in place.
            if (!TextUtils.isEmpty(user.mobile)) {
                tvPhoneNumber.setText(AppUtil.hiddenPhoneNumber(user.mobile));
            }
            if (!TextUtils.isEmpty(user.email)) {
                tvBindEmail.setText(user.email);
            }
        }
    }
}
