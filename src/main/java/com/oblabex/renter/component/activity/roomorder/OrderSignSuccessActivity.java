/*
 * Shows the signing-success screen: onCreate inflates the layout, fills the @Bind fields through
 * the generated binder and sets up the toolbar. Each resume shows the hint for users without a
 * bound email. The bind button opens the email-binding screen through an implicit intent action.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;

/**
 * 签约成功
 */
public class OrderSignSuccessActivity extends BaseActivity {

    @Bind(R.id.ll_not_bind_email)
    LinearLayout llNotBindEmail;
    @Bind(R.id.ll_already_bind_email)
    LinearLayout llAlreadyBindEmail;
    @Bind(R.id.btn_bind_email)
    Button btnBindEmail;
    @Bind(R.id.btn_delay_bind_email)
    Button btnDelayBindEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sign_success);
        // Must run after setContentView, because the binder looks the views up in the inflated
        // layout; before this line the bound fields are null.
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setupToolbar("签约成功", (Toolbar) findViewById(R.id.tool_bar));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the hint is shown again after returning from the binding
        // screen; nothing in this class hides it or shows the already-bound layout.
        showNotBindEmailHint();
    }

    private void showNotBindEmailHint() {
        llNotBindEmail.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_bind_email)
    public void bindEmail() {
        // Only the action string is set, with no extras, so whichever activity declares this
        // action handles the binding.
        Intent intent = new Intent("com.oblabex.renter.intent.action.bindingemail");
        startActivity(intent);
    }
}
