/*
 * Welcome screen with three taps: the confirm button opens order tab 0 through OrderNavigator and
 * closes this screen, and each protocol text opens the app's in-app browser action with a relative
 * page path in the "url" extra.
 */
package com.oblabex.renter.component.activity.transformrenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.util.OrderNavigator;

public class TransFormWelcomeActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView userProtocolText;
    private TextView payProtocolText;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transform_welcome);

        initViews();
        initListeners();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's back arrow just closes the screen; nothing is saved.
        initToolbar("欢迎加入示例公寓", toolbar);

        userProtocolText = (TextView) findViewById(R.id.tv_user_protocol);
        payProtocolText = (TextView) findViewById(R.id.tv_pay_protocol);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        userProtocolText.setOnClickListener(this);
        payProtocolText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            // The screen is finished after it opens the tab, so going back from the tab does not
            // return here.
            OrderNavigator.openTab(this, "TransFormWelcomeActivity", 0);
            finish();
        } else if (view == userProtocolText) {
            // Both protocol links use the same intent action and differ only in the "url" path
            // they pass.
            Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
            intent.putExtra("url", "oblabex-renter/securityH5/userterms");
            startActivity(intent);
        } else if (view == payProtocolText) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
            intent.putExtra("url", "oblabex-renter/securityH5/payment");
            startActivity(intent);
        }
    }
}
