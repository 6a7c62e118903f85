/*
 * Asks the user for an ID number and, once it passes a length check, opens the screen named by the
 * caller. confirm runs on the button click. An empty entry puts an error on the input layout, a
 * length other than 15 or 18 shows a toast, and any other entry calls navigateNext. navigateNext
 * builds an intent whose action comes from the caller's extra. For the two contract actions it
 * also copies the order id and contract type. It then starts that screen and closes this one.
 */
package com.oblabex.renter.component.activity.contract;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.util.CommonUtils;

public class VerifyIdNumberActivity extends BaseActivity {
    @Bind(R.id.layout_id_num_input)
    TextInputLayout layoutIdNumInput;
    /**
     * Taken from the input layout in initView after binding, so confirm can only run once onCreate
     * has finished.
     */
    private EditText idNumberInput;

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        String idNumStr = idNumberInput.getText().toString().trim();
        if (TextUtils.isEmpty(idNumStr)) {
            idNumberInput.setSelection(0);
            // The second child of the input layout is made visible only when the layout has
            // exactly two children.
            if (layoutIdNumInput.getChildCount() == 2)
                layoutIdNumInput.getChildAt(1).setVisibility(View.VISIBLE);
            layoutIdNumInput.setError("请输入证件号码");
        } else if (idNumStr.length() != 15 && idNumStr.length() != 18) {
            CommonUtils.showToast(this, getString(R.string.toast_card_format_erro));
        } else {
            navigateNext();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_id_number);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setupToolbar("验证证件信息", toolbar);
        idNumberInput = layoutIdNumInput.getEditText();
    }

    private void navigateNext() {
        String action = getIntent().getStringExtra("bundle_key_intent_action_from");
        Intent intent = new Intent();
        // The action is read from the same extra that decides below whether the order data is
        // copied.
        intent.setAction(getIntent().getStringExtra("bundle_key_intent_action_from"));
        if ("com.oblabex.renter.intent.action.contract".equals(action)
                || "com.oblabex.renter.intent.action.contractmogobao".equals(action)) {
            intent.putExtra("bundle_key_order_id", getIntent().getStringExtra("bundle_key_order_id"));
            // Contract type defaults to 1 when the caller did not supply it.
            intent.putExtra("bundle_key_intent_order_contract", getIntent().getIntExtra("bundle_key_intent_order_contract", 1));
        }
        startActivity(intent);
        // finish removes this screen, so going back from the next screen skips the verification
        // step.
        finish();

    }

}
