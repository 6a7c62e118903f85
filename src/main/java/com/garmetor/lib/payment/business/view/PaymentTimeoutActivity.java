/*
 * Shows a timeout or cancelled-order screen whose toolbar title comes from the "title" extra,
 * falling back to a fixed default when the extra is missing or empty. onCreate sets the layout,
 * and initView binds the toolbar and the confirm text before initData configures the toolbar.
 * Tapping confirm only closes the screen.
 */
package com.garmetor.lib.payment.business.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garmetor.lib.payment.R;

/**
 * 支付超时 / 订单取消
 *
 */

public class PaymentTimeoutActivity extends AppCompatActivity {
    private Toolbar toolbar;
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
            if (TextUtils.isEmpty(title)) {
                setupToolbar(toolbar, "选择支付方式");
            } else {
                setupToolbar(toolbar, title);
            }
        }
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        confirmText = findViewById(R.id.tv_confirm);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so a caller waiting for a result gets the default
                // canceled code, the same as pressing Back.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_timeout);

        // Order matters, because initData passes the toolbar field that initView fills.
        initView();
        initData();
    }
}
