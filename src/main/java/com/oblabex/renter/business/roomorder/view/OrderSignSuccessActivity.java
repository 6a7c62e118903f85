/*
 * Shows the sign-success screen. onCreate sets the layout, binds the annotated views with
 * ButterKnife and titles the toolbar. Each onResume makes the not-bound-email section visible. The
 * bind-email button opens the email binding flow through AccountSafeNavigator.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.accountsafe.bindemail.AccountSafeNavigator;

public class OrderSignSuccessActivity extends BaseActivity{

    @BindView(R.id.ll_not_bind_email)
    LinearLayout llNotBindEmail;
    @BindView(R.id.ll_already_bind_email)
    LinearLayout llAlreadyBindEmail;
    @BindView(R.id.btn_bind_email)
    Button btnBindEmail;
    @BindView(R.id.btn_delay_bind_email)
    Button btnDelayBindEmail;

    private Unbinder unbinder;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sign_success);
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is inflated.
        unbinder = ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.tool_bar);
        initToolBar(getString(R.string.roomorder_confirm_sign_room), toolbar);
    }

    /**
     * This runs on every return to the screen, including coming back from the email flow, so the
     * section is made visible again each time.
     */
    @Override protected void onResume() {
        super.onResume();
        showNotBindEmail();
    }

    private void showNotBindEmail() {
        llNotBindEmail.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_bind_email) public void bindEmail() {
        AccountSafeNavigator.openBindEmail(this);
    }
}
