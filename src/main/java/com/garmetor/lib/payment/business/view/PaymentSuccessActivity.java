/*
 * Shows a payment-success screen filled from intent extras: the toolbar title and optional amount,
 * name and order-number rows. onCreate sets the layout, and initView binds the views and the
 * confirm action. initData then configures the toolbar and fills or hides each row. Tapping
 * confirm returns RESULT_OK with no data and closes the screen.
 */
package com.garmetor.lib.payment.business.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garmetor.lib.payment.R;

/**
 * 支付成功
 *
 */

public class PaymentSuccessActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private LinearLayout amountLayout;
    private LinearLayout nameLayout;
    private LinearLayout orderNoLayout;
    private TextView amountText;
    private TextView nameText;
    private TextView orderNoText;
    private TextView confirmText;

    /**
     * 初始化TOOLBAR样式
     */
    private void setupToolbar(Toolbar toolBar, String title) {
        // Without a toolbar, nothing here is configured.
        if (toolBar == null) {
            return;
        }
        if (title == null) {
            title = "";
        }
        setSupportActionBar(toolBar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // If the toolbar has its own title view, the text goes there and the built-in title is
        // hidden; otherwise the action bar shows the title.
        TextView toolBarTitle = (TextView) toolBar.findViewById(R.id.title);
        if (toolBarTitle != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            toolBarTitle.setText(title);
        } else {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The up arrow acts like Back.
                onBackPressed();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            // A missing or empty extra falls back to the same default title used by the other
            // result screens.
            if (TextUtils.isEmpty(title)) {
                setupToolbar(toolbar, "选择支付方式");
            } else {
                setupToolbar(toolbar, title);
            }

            String amount = intent.getStringExtra("amount");
            // Each row is shown only when its extra is non-empty; an absent or empty value hides
            // the whole row layout, not just its text.
            if (TextUtils.isEmpty(amount)) {
                amountLayout.setVisibility(View.GONE);
            } else {
                amountText.setText(amount);
                // Visibility is set explicitly in both branches, so the result does not depend on
                // the layout's default.
                amountLayout.setVisibility(View.VISIBLE);
            }

            String name = intent.getStringExtra("name");
            if (TextUtils.isEmpty(name)) {
                nameLayout.setVisibility(View.GONE);
            } else {
                nameText.setText(name);
                nameLayout.setVisibility(View.VISIBLE);
            }

            String orderNo = intent.getStringExtra("orderNo");
            if (TextUtils.isEmpty(orderNo)) {
                orderNoLayout.setVisibility(View.GONE);
            } else {
                orderNoText.setText(orderNo);
                orderNoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        amountLayout = findViewById(R.id.layout_amount);
        nameLayout = findViewById(R.id.layout_name);
        orderNoLayout = findViewById(R.id.layout_order_num);
        amountText = findViewById(R.id.tv_amount);
        nameText = findViewById(R.id.tv_name);
        orderNoText = findViewById(R.id.tv_order_num);
        confirmText = findViewById(R.id.tv_confirm);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the failed screen, no extras are returned; the result code alone reports
                // the confirm tap.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);

        // initView must run first, because initData reads the toolbar, row and text fields it
        // fills.
        initView();
        initData();
    }
}
