/*
 * Shows the renter-transfer welcome screen with two protocol links and a confirm button. The
 * toolbar's back icon finishes the activity. Each protocol text starts an activity for the
 * reqbrowser action with a relative "url" extra. Confirm navigates through OrderNavigator and
 * closes this screen.
 */
package com.oblabex.renter.business.transformrenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.util.OrderNavigator;

public class TransFormWelcomeActivity extends BaseActivity implements View.OnClickListener {


    private Toolbar toolbar;

    private TextView userProtocolText;
    private TextView payProtocolText;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_transform_welcome);

        initViews();
        initListeners();
    }


    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(getString(R.string.transformrenter_welcome), toolbar);
        userProtocolText = (TextView) findViewById(R.id.tv_user_protocol);
        payProtocolText = (TextView) findViewById(R.id.tv_pay_protocol);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }


    private void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userProtocolText.setOnClickListener(this);
        payProtocolText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v==confirmButton){
            // Finishing after navigating removes this screen from the back stack, so the user does
            // not come back to it.
            OrderNavigator.navigate(this, "TransFormWelcomeActivity", false, 0);
            finish();
        }else if(v== userProtocolText){
            // This is an implicit intent matched only by its action string. startActivity throws
            // ActivityNotFoundException if no installed activity handles this action.
            Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
            // The path is relative; the value is passed exactly as written to whatever activity
            // handles the action.
            intent.putExtra("url", "sample-renter/securityH5/userterms");
            startActivity(intent);
        } else if(v== payProtocolText){
            Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
            // This link follows the same action and extra as the user protocol and differs only in
            // the path.
            intent.putExtra("url", "sample-renter/securityH5/payment");
            startActivity(intent);
        }
    }



}
