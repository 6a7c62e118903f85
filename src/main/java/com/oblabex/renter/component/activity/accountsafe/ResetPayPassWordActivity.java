/*
 * Menu of ways to reset the pay password. Each row starts another screen by intent action, passing
 * the phone number taken from UserSession.userInfo. Two rows open the SMS check screen with From 1
 * or From 2. The third row opens the ID card check and is only shown when the stored user info has
 * idCardState "1". The card row's visibility is decided once, in onCreate, before the listeners
 * are attached.
 */
package com.oblabex.renter.component.activity.accountsafe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.base.UserSession;

public class ResetPayPassWordActivity extends BaseActivity implements View.OnClickListener
{
    private Toolbar toolbar;

    private LinearLayout passwordLayout;

    private View cardLine;
    private LinearLayout cardLayout;

    private LinearLayout personLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_password);

        initViews();

        refreshCardVisibility();

        initListeners();
    }

    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar("重置支付密码", toolbar);

        passwordLayout = (LinearLayout) findViewById(R.id.code_password_layout);

        cardLine = findViewById(R.id.code_card_line);
        cardLayout = (LinearLayout) findViewById(R.id.code_card_layout);

        personLayout = (LinearLayout) findViewById(R.id.code_person_layout);

    }

    /**
     * Runs only in onCreate, so a later change to idCardState is not reflected until the screen is
     * recreated. With no user info, the row and its divider keep the visibility given in the
     * layout.
     */
    private void refreshCardVisibility()
    {
        if (UserSession.userInfo != null)
        {
            if (TextUtils.equals("1", UserSession.userInfo.idCardState))
            {
                cardLine.setVisibility(View.VISIBLE);
                cardLayout.setVisibility(View.VISIBLE);
            } else {
                cardLine.setVisibility(View.GONE);
                cardLayout.setVisibility(View.GONE);
            }
        }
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

        passwordLayout.setOnClickListener(this);

        cardLayout.setOnClickListener(this);

        personLayout.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // From 1 makes the check screen send the code to the server and then open the
        // change-pay-password screen.
        if (v == passwordLayout)// 短信验证
        {
            Intent intent = new Intent( "com.oblabex.renter.intent.action.checksmscode");
            Bundle bundle = new Bundle();
            bundle.putString("Title", "重置支付密码");
            // Unlike refreshCardVisibility, these branches read UserSession.userInfo without a
            // null check, so it must be set before a row is tapped.
            bundle.putString("PhoneNumber", UserSession.userInfo.cellphone);
            bundle.putInt("From", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == personLayout)
        {
            Intent intent =  new Intent( "com.oblabex.renter.intent.action.checksmscode");
            Bundle bundle = new Bundle();
            bundle.putString("Title", "重置支付密码");
            bundle.putString("PhoneNumber", UserSession.userInfo.cellphone);
            bundle.putInt("From", 2);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == cardLayout) { //  身份证验证
            // Only the phone number is passed on this route; there is no Title or From extra.
            Intent intent = new Intent("com.oblabex.renter.intent.action.checkcardcode");
            Bundle bundle = new Bundle();
            bundle.putString("PhoneNumber", UserSession.userInfo.cellphone);

            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
