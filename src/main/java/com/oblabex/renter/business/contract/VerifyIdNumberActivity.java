/*
 * Asks the user for an ID number and, once it passes a length check, passes control to the screen
 * named by the caller's intent action. confirm, bound to the confirm button, checks the input.
 * openNextPage forwards the order extras for the two contract actions and closes this screen.
 */
package com.oblabex.renter.business.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.ToastUtils;

public class VerifyIdNumberActivity extends BaseActivity {

    private Unbinder unbinder;
    private EditText editIdNumber;

    @BindView(R.id.layout_id_num_input)
    TextInputLayout layoutIdNumInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_id_number);
        // Binding must come before initViews, which reads the EditText from the bound
        // layoutIdNumInput.
        unbinder = ButterKnife.bind(this);

        initViews();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        String idnumber = editIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(idnumber)) {
            editIdNumber.setSelection(0);
            // Empty input shows the error on the input layout; when the layout has exactly two
            // children, its second child is made visible first.
            if (layoutIdNumInput.getChildCount() == 2) {
                layoutIdNumInput.getChildAt(1).setVisibility(View.VISIBLE);
            }
            layoutIdNumInput.setError(getString(R.string.input_license_number_please));
        } else if (idnumber.length() != 15 && idnumber.length() != 18) {
            ToastUtils.showShort(getString(R.string.license_number_format_erro));
        } else {
            openNextPage();
        }
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        initToolBar(getString(R.string.check_license_number), toolbar);
        editIdNumber = layoutIdNumInput.getEditText();
    }

    private void openNextPage() {
        String actionFrom = getIntent().getStringExtra("bundle_key_intent_action_from");
        Intent i = new Intent();
        i.setAction(getIntent().getStringExtra("bundle_key_intent_action_from"));
        // Only the two contract actions receive the order id and the contract flag, which defaults
        // to 1 when the caller sent none.
        if ("com.oblabex.renter.intent.action.contract".equals(actionFrom) || "com.oblabex.renter.intent.action.contractmogobao".equals(actionFrom)) {
            i.putExtra("bundle_key_order_id", getIntent().getStringExtra("bundle_key_order_id"));
            i.putExtra("bundle_key_intent_order_contract", getIntent().getIntExtra("bundle_key_intent_order_contract", 1));
        }
        startActivity(i);
        // Finishing removes this screen from the back stack, so going back from the next page
        // skips it.
        finish();
    }
}
