/*
 * Shows three ways to reset the payment password and opens the matching verification screen for
 * the session user's mobile number. The card option is shown only for users whose idCardState is
 * "1". The screen closes itself when a ResetPayPassWordEvent asking it to finish arrives.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.accountsafe.bindemail.AccountSafeNavigator;
import com.oblabex.renter.model.event.ResetPayPassWordEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPayPassWordActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.code_password_layout)
    LinearLayout codePasswordLayout;
    @BindView(R.id.code_card_line)
    View codeCardLine;
    @BindView(R.id.code_card_layout)
    LinearLayout codeCardLayout;
    @BindView(R.id.code_person_layout)
    LinearLayout codePersonLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_password);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy so the finish event reaches onEventMainThread.
        EventBus.getDefault().register(this);
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);

        initToolBar(getString(R.string.reset_pay_psw), toolBar);

        initCardVisibility();
        initListeners();
    }

    private void initCardVisibility() {
        // With no session user, both card views keep their layout visibility. Otherwise they are
        // shown only when idCardState equals "1".
        if (UserSession.user != null) {
            if (TextUtils.equals(UserSession.user.idCardState, "1")) {
                codeCardLine.setVisibility(View.VISIBLE);
                codeCardLayout.setVisibility(View.VISIBLE);
            } else {
                codeCardLine.setVisibility(View.GONE);
                codeCardLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initListeners(){
        codePasswordLayout.setOnClickListener(this);
        codeCardLayout.setOnClickListener(this);
        codePersonLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every option needs the session user's mobile, so taps are ignored when there is no user.
        if (UserSession.user == null) return;
        if (v == codePasswordLayout) {
            // The password and person options open the same SMS check and differ only in the last
            // argument, 1 here and 2 below.
            AccountSafeNavigator.startCheckSmsCode(ResetPayPassWordActivity.this, getString(R.string.reset_pay_psw), UserSession.user.mobile, 1);
        } else if (v == codePersonLayout) {
            AccountSafeNavigator.startCheckSmsCode(ResetPayPassWordActivity.this, getString(R.string.reset_pay_psw), UserSession.user.mobile, 2);
        } else if (v == codeCardLayout) {
            // The card option skips the title and mode and passes only the mobile number.
            AccountSafeNavigator.startCheckCardCode(ResetPayPassWordActivity.this, UserSession.user.mobile);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResetPayPassWordEvent event) {
        if (event == null) return;
        if (event.isNeedFinish) {
            finish();
        }
    }
}
