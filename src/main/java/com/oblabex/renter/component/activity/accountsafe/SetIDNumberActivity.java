/*
 * Lets the user pick a credential type from a two-column grid and enter the matching number, then
 * hands both to the set-pay-password screen. The grid is filled from local dictionary entries of
 * type "credential". The selected type is 1-based: grid position 0 is type 1. The adapter is told
 * of every change so it can mark the chosen cell. On Next, the number is checked and sent on with
 * the phone number taken from UserSession.
 */
package com.oblabex.renter.component.activity.accountsafe;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.accountsafe.CardTypeAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.db.CommDictionary;

import java.util.List;

public class SetIDNumberActivity extends BaseActivity implements View.OnClickListener
{
    private Toolbar toolbar;

    private RecyclerView recyclerView;

    private GridLayoutManager layoutManager;

    private List<CommDictionary> dictionaries;

    private CardTypeAdapter cardTypeAdapter;

    /**
     * Starts at 1, the type that grid position 0 maps to, and is passed to the adapter at
     * construction.
     */
    private int selectedType = 1;

    private TextInputLayout idInputLayout;

    private EditText idEditText;

    private String idNumber;

    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_id_number);

        initViews();

        initListeners();
    }

    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar("设置您的证件号码", toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.card_type_rv);
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        dictionaries = CommDictionaryHelper.queryByType(this, "credential");

        cardTypeAdapter = new CardTypeAdapter(this, dictionaries, selectedType);
        recyclerView.setAdapter(cardTypeAdapter);
        cardTypeAdapter.setOnItemClickListener(new CardTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Converts the 0-based grid position to the 1-based type, e.g. tapping the third
                // cell (position 2) gives type 3.
                selectedType = postion + 1;

                cardTypeAdapter.setSelectedType(selectedType);
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });

        idInputLayout = (TextInputLayout) findViewById(R.id.card_ti_layout);
        idEditText = idInputLayout.getEditText();

        nextButton = (Button) findViewById(R.id.next_btn);

    }

    private void initListeners()
    {
        nextButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == nextButton)
        {
            if (selectedType < 0)
            {
                CommonUtils.showToast(this, getString(R.string.toast_card_type_select));
                return;
            }

            // Trimmed, so a number typed with surrounding spaces is checked and sent without them.
            idNumber = idEditText.getText().toString().trim();
            if (TextUtils.isEmpty(idNumber))
            {
                idEditText.setSelection(0);
                if (idInputLayout.getChildCount() == 2)
                    idInputLayout.getChildAt(1).setVisibility(View.VISIBLE);
                idInputLayout.setError("请输入证件号码");

            } else {
                // Types 1 and 3 accept only 15 or 18 characters, e.g. a 17-character entry shows
                // the format toast. Every other type only needs to be non-empty.
                if (selectedType == 1 || selectedType == 3)
                {
                    if (idNumber.length() != 15 && idNumber.length() != 18)
                    {
                        CommonUtils.showToast(this, getString(R.string.toast_card_format_erro));
                        return;
                    }
                }

                Intent intent = new Intent( "com.oblabex.renter.intent.action.setpaypassword");

                // The next screen is started only when the session holds a phone number; otherwise
                // the tap has no visible effect.
                if (null != UserSession.userInfo && !TextUtils.isEmpty(UserSession.userInfo.cellphone))
                {
                    intent.putExtra("PhoneNumber", UserSession.userInfo.cellphone);
                    // questionId is the selected type as text and answer is the entered number.
                    // SetPayPassWordActivity copies both into its update request.
                    intent.putExtra("questionId", String.valueOf(selectedType));
                    intent.putExtra("answer", idNumber);
                    startActivity(intent);
                }
            }
        }
    }
}
