/*
 * Shows one monthly-payment bill and lets the user turn automatic repayment on or off. onCreate
 * binds the views and then calls initData, which gets a presenter, reads the bill and
 * loan-contract IDs and asks the presenter to load the detail. Results come back through
 * showMonthPayDetail, setDetailAdapter and the two setAutoPay callbacks. autoRepayState and
 * loanContractId are shared between those callbacks and the click handlers. The switch click picks
 * the open or close dialog from autoRepayState, and the setAutoPay callbacks bring the state and
 * the switch back in step.
 */
package com.oblabex.renter.business.monthpay.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.monthpay.contract.detail.MonthPayPresenter;
import com.oblabex.renter.business.monthpay.contract.detail.MonthPayView;
import com.oblabex.renter.business.monthpay.presenter.MonthPayDetailPresenter;
import com.oblabex.renter.model.monthpay.ReqMonthPayDetailProtocol;
import com.oblabex.renter.model.monthpay.RespMonthPayDetailBean;
import com.oblabex.renter.util.NumberUtils;

public class MonthPayDetailActivity extends BaseActivity implements MonthPayView {

    /**
     * 账单ID
     */
    String billId;

    /**
     * 借款合同ID
     */
    String loanContractId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullscreen(false);
        super.onCreate(savedInstanceState);
        // The layout and view binding must come before initData, which uses the toolbar and the
        // RecyclerView.
        setContentView(R.layout.activity_month_pay_detail);
        unbinder = ButterKnife.bind(this);
        // Runs before initData, whose fallbacks read plain intent extras only for IDs that are
        // still empty after this step.
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);
        initData();
    }

    private Unbinder unbinder;

    /**
     * Package-private and filled by setPresenter. Later code assumes it is set, except
     * onSwitchClicked and onDestroy, which null-check it.
     */
    MonthPayPresenter presenter;

    @Override
    public void setPresenter(MonthPayPresenter presenter) {
        this.presenter = presenter;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_month_pay_title)
    TextView tv_month_pay_title;

    @BindView(R.id.tv_month_pay_total)
    TextView tv_month_pay_total;

    @BindView(R.id.iv_month_pay_state)
    ImageView iv_month_pay_state;

    @BindView(R.id.rv_month_pay_detail)
    RecyclerView rv_month_pay_detail;

    @BindView(R.id.switch_month_pay_auto)
    SwitchCompat switch_month_pay_auto;

    @BindView(R.id.ll_month_pay_protocol)
    LinearLayout ll_month_pay_protocol;

    @Override
    public void initData() {
        if (presenter == null) {
            // the presenter hands itself to this view through setPresenter
            new MonthPayDetailPresenter(this).start();
        }

        // A RecyclerView lays out nothing without a layout manager, so one is set before
        // setDetailAdapter supplies an adapter.
        rv_month_pay_detail.setLayoutManager(new LinearLayoutManager(this));

        initToolBar(getString(R.string.monthpay_pay_detail), toolbar);

        Intent intent = getIntent();
        // Intent extras are only a fallback: an ID that is already set, for example from the
        // Antipyretic bundle, is kept, and an empty string counts as missing.
        if (TextUtils.isEmpty(billId)) {
            billId = intent.getStringExtra("bundle_key_bill_ID");
        }
        if (TextUtils.isEmpty(loanContractId)) {
            loanContractId = intent.getStringExtra("bundle_key_bill_loanContractId");
        }
        // Either ID may still be null here if neither source carried it; the presenter receives
        // them as they are.
        presenter.loadMonthPayDetail(billId, loanContractId);
    }


    /**
     * 自动还款状态
     * 0-未开启
     * 1-已开启
     */
    int autoRepayState = 0;

    /**
     * Does nothing when monthlyPay is null, so earlier values stay. Otherwise the server's
     * mogoBaoId replaces loanContractId, which the protocol link and the auto-pay calls then use.
     */
    @Override
    public void showMonthPayDetail(RespMonthPayDetailBean bean) {
        if (bean.monthlyPay != null) {
            loanContractId = bean.monthlyPay.mogoBaoId;
            autoRepayState = bean.monthlyPay.autoRepay;
            // Only 1 turns the switch on; any other value leaves it off, which matches the 0/1
            // meaning of autoRepayState.
            if (autoRepayState == 1) {
                switch_month_pay_auto.setChecked(true);
            } else {
                switch_month_pay_auto.setChecked(false);
            }

            if (TextUtils.isEmpty(bean.monthlyPay.title)) {
                tv_month_pay_title.setText(R.string.monthpay_pay_sum);
            } else {
                tv_month_pay_title.setText(bean.monthlyPay.title);
            }

            if (TextUtils.isEmpty(bean.monthlyPay.totalAmount)) {
                tv_month_pay_total.setText("");
            } else {
                if ("0".equals(bean.monthlyPay.totalAmount)) {
                    tv_month_pay_total.setText("\uffe5" + bean.monthlyPay.totalAmount);
                } else {
                    tv_month_pay_total.setText("\uffe5" + NumberUtils.formatAmount(bean.monthlyPay.totalAmount));
                }
            }


            if (TextUtils.isEmpty(bean.monthlyPay.cardNumber)) {
                switch_month_pay_auto.setText(R.string.monthpay_auto_pay);
            } else {
                // The card number is substituted into the monthpay_id_pay format string; without a
                // card number the plain auto-pay label is used.
                switch_month_pay_auto.setText(String.format(getString(R.string.monthpay_id_pay), bean.monthlyPay.cardNumber));
            }


            // The state image is visible only when isMonthlyEnd is true.
            if (bean.monthlyPay.isMonthlyEnd) {
                iv_month_pay_state.setVisibility(View.VISIBLE);
            } else {
                iv_month_pay_state.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setDetailAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored. The list view is also checked because unbind in the view
        // binding sets it to null.
        if (adapter != null) {
            if (rv_month_pay_detail != null) {
                rv_month_pay_detail.setAdapter(adapter);
            }
        }
    }

    @Override
    public void setAutoPayEnabled(boolean isSuc) {
        if (isSuc) {
            autoRepayState = 1;
            switch_month_pay_auto.setChecked(true);
        } else {
            autoRepayState = 0;
            switch_month_pay_auto.setChecked(false);
        }

    }

    @Override
    public void setAutoPayDisabled(boolean isSuc) {
        if (isSuc) {
            autoRepayState = 0;
            switch_month_pay_auto.setChecked(false);
        } else {
            autoRepayState = 1;
            switch_month_pay_auto.setChecked(true);
        }
    }

    /**
     * Opens the contract preview through an implicit intent action. The path goes in "url", and a
     * ReqMonthPayDetailProtocol built from the current loanContractId goes in "extra", so after
     * showMonthPayDetail it carries the server's ID.
     */
    @OnClick(R.id.ll_month_pay_protocol)
    public void onViewClicked() {
        ReqMonthPayDetailProtocol reqMonthPayDetailProtocol = new ReqMonthPayDetailProtocol(loanContractId);
        Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
        intent.putExtra("url", "oblabex-renter/monthlyPay/previewContract");
        intent.putExtra("extra", reqMonthPayDetailProtocol);
        startActivity(intent);
    }

    /**
     * SwitchCompat toggles its own checked state before this click handler runs. Each Cancel
     * button therefore puts the switch back to what autoRepayState says. The confirm buttons leave
     * it toggled until setAutoPayDisabled or setAutoPayEnabled sets it.
     */
    @OnClick(R.id.switch_month_pay_auto)
    public void onSwitchClicked() {
        // Without a presenter or a contract ID, no dialog is shown and no request is made.
        if (presenter == null || loanContractId == null) {
            return;
        }
        // State 1 means auto-pay is on, so this branch offers to close it; any other value offers
        // to open it.
        if (autoRepayState == 1) {
            DialogUtils.showConfirmDialog(this, getString(R.string.monthpaydetail_auto_pay_close_title), getString(R.string.monthpaydetail_auto_pay_close)
                    , true, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Each dialog button hands the click to VdsAgent.onClick before doing
                            // its own work.
                            VdsAgent.onClick(this, dialogInterface, i);
                            switch_month_pay_auto.setChecked(true);
                        }
                    }, getString(R.string.monthpaydetail_auto_pay_close_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            VdsAgent.onClick(this, dialogInterface, i);
                            // Reads loanContractId when the button is pressed, not when the dialog
                            // was opened.
                            presenter.closeAutoPay(loanContractId);
                        }
                    }, null, null);
        } else {
            DialogUtils.showConfirmDialog(this, getString(R.string.monthpaydetail_auto_pay_open_title), getString(R.string.monthpaydetail_auto_pay_open)
                    , true, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            VdsAgent.onClick(this, dialogInterface, i);
                            switch_month_pay_auto.setChecked(false);
                        }
                    }, getString(R.string.monthpaydetail_auto_pay_open_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            VdsAgent.onClick(this, dialogInterface, i);
                            presenter.openAutoPay(loanContractId);
                        }
                    }, null, null);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers an activity that is destroyed before any presenter was set.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
