/*
 * Shows a welcome screen with two agreement links and a confirm button. onCreate inflates the
 * layout, runs route injection, finds the views and then wires the listeners. initListener must
 * follow initView because it uses the views found there, and clicks are dispatched by comparing
 * view references rather than ids.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.helper.RefreshNavigator;

@Route("/x_50")
public class TransFormWelcomeActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView userProtocolText;
    private TextView payProtocolText;
    private Button confirmButton;

    private void initListener() {
        // The toolbar's back navigation simply closes the screen.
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

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(getString(R.string.transformrenter_welcome), toolbar);
        userProtocolText = (TextView) findViewById(R.id.tv_user_protocol);
        payProtocolText = (TextView) findViewById(R.id.tv_pay_protocol);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transform_welcome);
        // activity代码注入
        RouteTable.inject(this);
        initView();
        initListener();
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // Confirm opens the order list through RefreshNavigator with true as the last
            // argument, where the result screen passes false, and then closes this screen.
            RefreshNavigator.refreshOrderList(this, TransFormWelcomeActivity.class.getSimpleName(), true);
            finish();
        } else if (v == userProtocolText) {
            // Each agreement text opens its web page through RouterUtil.commonRouter with an empty
            // last argument, and this screen stays open underneath.
            RouterUtil.commonRouter(this, "https://h5.rental.example/login/protocol.html", "");

        } else if (v == payProtocolText) {
            RouterUtil.commonRouter(this, "https://h5.rental.example/minisite/appStaticHtml/payment.html", "");
        }
    }
}
