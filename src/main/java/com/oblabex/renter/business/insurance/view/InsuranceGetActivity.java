/*
 * Collects the renter's name and ID number for the trade logs being insured. After binding views
 * and injecting the tradeLogIds extra, initData creates the presenter and parses the bracketed id
 * string into tradeLogIdList. It gives that list to the presenter and asks it to check activation;
 * an empty extra closes the page at once. The presenter then drives the loading, content and input
 * panels through the view methods, and clickConfirm checks both fields before submitting.
 * finishWithRefresh broadcasts a refresh event and closes the page shortly after.
 */
package com.oblabex.renter.business.insurance.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Router;
import com.garmetor.router.inject.ExtrasInjector;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.insurance.contract.apply.InsuranceGetPresenter;
import com.oblabex.renter.business.insurance.contract.apply.InsuranceGetView;
import com.oblabex.renter.business.insurance.presenter.InsuranceGetPresenterImpl;
import com.oblabex.renter.model.event.PayStatusRefreshEvent;
import com.oblabex.renter.model.insurance.ReqCheckActive;
import com.oblabex.renter.model.insurance.ReqRentAuthorize;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Router("/insurance/applyInsurance")
public class InsuranceGetActivity extends BaseActivity implements InsuranceGetView {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ti_layout_name)
    TextInputLayout tiLayoutName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.ti_layout_id_number)
    TextInputLayout tiLayoutIdNumber;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.layout_btn)
    LinearLayout layoutBtn;
    @BindView(R.id.ll_input_content)
    LinearLayout llInputContent;
    @BindView(R.id.pb_input_loading)
    ContentLoadingProgressBar pbInputLoading;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    InsuranceGetPresenter presenter;

    /**
     * Raw extra string, expected to have one wrapper character at each end, for example "[a,b]".
     * It is null when the extra is absent.
     */
    String tradeLogIds;

    /**
     * Only ever appended to, never cleared.
     */
    ArrayList<String> tradeLogIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_get);
        ButterKnife.bind(this);
        // Must run before initData, which reads tradeLogIds.
        ExtrasInjector.inject(this);
        initData();
    }

    @Override
    public void initData() {
        // the presenter hands itself back through setPresenter
        new InsuranceGetPresenterImpl(this);
        if (!TextUtils.isEmpty(tradeLogIds)) {
            // strip the surrounding brackets before splitting
            String format = tradeLogIds.substring(1, tradeLogIds.length() - 1);
            // Without a comma the whole inner string is one id; for example, "[101]" gives "101".
            if (format.contains(",")) {
                String[] splitValues = format.split(",");
                for (String id : splitValues) {
                    tradeLogIdList.add(id);
                }
            } else {
                tradeLogIdList.add(format);
            }

            // The presenter receives the same list instance that the request below carries.
            presenter.setTradeLogIds(tradeLogIdList);

            ReqCheckActive req = new ReqCheckActive();
            req.tradeLogIds = tradeLogIdList;
            presenter.checkActive(req);

        } else {
            closePage();
        }
    }

    @OnClick(R.id.btn_cancel)
    void clickCancel() {
        // Closes the page without posting the refresh event that finishWithRefresh sends.
        finish();
    }

    @OnClick(R.id.btn_confirm)
    void clickConfirm() {
        // The name is checked before the ID number, so each click shows an error for only the
        // first empty field. Both values are trimmed, so input made only of spaces counts as
        // empty.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            etName.setSelection(0);
            if (tiLayoutName.getChildCount() == 2) {
                tiLayoutName.getChildAt(1).setVisibility(View.VISIBLE);
            }
            tiLayoutName.setError(getString(R.string.renter_name));
        } else {
            String idNumber = etIdNumber.getText().toString().trim();
            if (TextUtils.isEmpty(idNumber)) {
                etIdNumber.setSelection(0);
                if (tiLayoutIdNumber.getChildCount() == 2) {
                    tiLayoutIdNumber.getChildAt(1).setVisibility(View.VISIBLE);
                }
                tiLayoutIdNumber.setError(getString(R.string.id_number));
            } else {
                //提交信息
                ReqRentAuthorize req = new ReqRentAuthorize();
                // Reached only when both trimmed values are non-empty.
                req.realName = name;
                req.idCard = idNumber;
                presenter.submitRentAuthorize(req);
            }
        }
    }

    @Override
    public void setPresenter(InsuranceGetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        llContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        llContent.setVisibility(View.GONE);
    }

    @Override
    public void showInputLoading() {
        pbInputLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInputLoading() {
        pbInputLoading.setVisibility(View.GONE);
    }

    @Override
    public void showInputInfo(String name, String idCard) {
        // The input panel is shown even when both values are empty. Empty values leave any text
        // already in the fields unchanged.
        llInputContent.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }
        if (!TextUtils.isEmpty(idCard)) {
            etIdNumber.setText(idCard);
        }
    }

    @Override
    public void hideInputInfo() {
        llInputContent.setVisibility(View.GONE);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void finishWithRefresh() {
        // The event is posted before finishing, so subscribers receive it while this page is still
        // open.
        EventBus.getDefault().post(new PayStatusRefreshEvent(TAG, false, true));
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. finish follows 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }
}
