/*
 * Lets the user pick a credential type from a two-column grid and enter its number. It then passes
 * both, with the session user's mobile, to the screen behind the setpaypassword intent action. The
 * types come from the credential dictionary. The selected type is kept as a 1-based number that
 * drives the adapter highlight, the length rule and the questionId extra. The screen closes itself
 * when a SetIDNumberEvent asking it to finish arrives.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.accountsafe.adapter.CardTypeAdapter;
import com.oblabex.renter.db.CityDictDao;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.model.event.SetIDNumberEvent;
import com.oblabex.renter.util.DisplayUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：设置证件号Act
 * <p>
 */

public class SetIDNumberActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.top_hint_tv)
    TextView topHintTv;
    @BindView(R.id.card_type_rv)
    RecyclerView cardTypeRv;
    @BindView(R.id.card_et)
    EditText cardEt;
    @BindView(R.id.card_ti_layout)
    TextInputLayout cardTiLayout;
    @BindView(R.id.next_btn)
    Button nextBtn;

    private GridLayoutManager layoutManager;
    private CardTypeAdapter cardTypeAdapter;
    private List<CommDictionary> credentials;
    /**
     * 1-based index into the credential list. The default of 1 preselects the first type.
     */
    private int selectedType = 1;
    private String cardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_id_number);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        initToolBar(getString(R.string.set_your_license_number), toolBar);

        // layout manager
        layoutManager = new GridLayoutManager(this, 2);
        cardTypeRv.setLayoutManager(layoutManager);

        //adapter
        credentials = CityDictDao.getDictionaryList("credential");
        cardTypeAdapter = new CardTypeAdapter(this, credentials, selectedType);
        cardTypeRv.setAdapter(cardTypeAdapter);
        cardTypeAdapter.setCardTypeClickListener(new CardTypeAdapter.CardTypeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Converts the position to the 1-based type, so tapping the third item (position
                // 2) selects type 3.
                selectedType = position + 1;
                cardTypeAdapter.setSelectedType(selectedType);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Replaces the bound field with the EditText held by the TextInputLayout, so reads and
        // errors use the same field.
        cardEt = cardTiLayout.getEditText();
    }

    private void initListeners() {

        nextBtn.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == nextBtn) {
            if (selectedType < 0) {
                AppUtil.toast(this, getString(R.string.select_license_type_please));
                return;
            } else {
                // The number is trimmed before both the empty check and the length check.
                cardNumber = cardEt.getText().toString().trim();
                if (TextUtils.isEmpty(cardNumber)) {
                    cardEt.setSelection(0);
                    if (cardTiLayout.getChildCount() == 2)
                        cardTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    cardTiLayout.setError(getString(R.string.input_license_number_please));
                } else if ((selectedType == 1 || selectedType == 3) && (cardNumber.length() != 15 && cardNumber.length() != 18)) {
                    AppUtil.toast(this, getString(R.string.license_number_format_erro));
                } else {
                    Intent intent = new Intent("com.oblabex.renter.intent.action.setpaypassword");
                    // Without a session user or mobile, nothing starts and no message is shown.
                    if (UserSession.user != null && !TextUtils.isEmpty(UserSession.user.mobile)) {
                        intent.putExtra("PhoneNumber", UserSession.user.mobile);
                        // The selected type is sent as text, so type 3 becomes "3".
                        intent.putExtra("questionId", String.valueOf(selectedType));
                        intent.putExtra("answer", cardNumber);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetIDNumberEvent event) {
        if (event == null) return;
        // Null events are ignored, and the screen closes only when the event asks for it.
        if (event.isNeedFinish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
