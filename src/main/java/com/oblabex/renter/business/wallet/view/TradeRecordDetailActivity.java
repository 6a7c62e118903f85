/*
 * Shows one transaction record: its status text, a signed amount, a list of its details and an
 * optional billing section. The record is taken from the waterRecord field if it was filled before
 * bindData, or else from the "WaterRecord" intent extra. Views are bound by ButterKnife before
 * initViews and bindData use them. If no record is found, the layout is left as inflated.
 */
package com.oblabex.renter.business.wallet.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.wallet.adapter.BillDetailAdapter;
import com.oblabex.renter.business.wallet.adapter.TradeRecordDetailBillInfoAdapter;
import com.oblabex.renter.model.wallet.WaterRecord;
import com.oblabex.renter.widget.RecyclerViewHeader;

public class TradeRecordDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_trade_type_name)
    TextView tvTradeTypeName;
    @BindView(R.id.tv_trade_type_value)
    TextView tvTradeTypeValue;
    @BindView(R.id.recyclerview_trade_detail)
    RecyclerView recyclerviewTradeDetail;
    @BindView(R.id.recyclerview_header)
    RecyclerViewHeader recyclerviewHeader;
    @BindView(R.id.ll_bill_info)
    LinearLayout llBillInfo;
    @BindView(R.id.recyclerview_schedule)

    RecyclerView recyclerviewSchedule;
    @BindView(R.id.ll_schedule)
    LinearLayout llSchedule;
    @BindView(R.id.tv_schedule_title)
    TextView tvScheduleTitle;
    @BindView(R.id.tv_schedule_info)
    TextView tvScheduleInfo;
    @BindView(R.id.recyclerview_bill_info)
    RecyclerView recyclerviewBillInfo;
    @BindView(R.id.tv_bill_title)
    TextView tvBillTitle;

    private BillDetailAdapter detailAdapter;
    /**
     * Package-private so it can be set before bindData runs; it is read from the intent only when
     * still null.
     */
    WaterRecord waterRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record_detail);
        // 注解实体类初始化数据
        cn.bingod.antipyretic.library.a.a(this);
        ButterKnife.bind(this);
        initViews();
        bindData();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(getString(R.string.wallet_transaction_details), toolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerviewTradeDetail.setLayoutManager(layoutManager);

        recyclerviewHeader.attachTo(recyclerviewTradeDetail);
    }

    private void bindData() {
        if (waterRecord == null) {
            waterRecord = (WaterRecord) getIntent().getSerializableExtra("WaterRecord");
        }

        if (waterRecord != null) {
            com.oblabex.core.Logger.log(tag, "detail_time:" + waterRecord.fluctuantTime);
            if (!TextUtils.isEmpty(waterRecord.statusInfo)) {
                tvTradeTypeName.setText(waterRecord.statusInfo);
            }

            // A "-" anywhere in the amount makes it a debit: every hyphen is removed and "- " is
            // put in front. For example, "-25.00" shows as "- 25.00" and "25.00" shows as "+
            // 25.00". An empty amount leaves the view's text unchanged.
            if (!TextUtils.isEmpty(waterRecord.fluctuantMoney)) {
                if (waterRecord.fluctuantMoney.contains("-")) {
                    tvTradeTypeValue.setText("- " + waterRecord.fluctuantMoney.replace("-", ""));
                } else {
                    tvTradeTypeValue.setText("+ " + waterRecord.fluctuantMoney);
                }
            }

            // With no details, the list is made INVISIBLE rather than GONE, so it still takes up
            // its space in the layout.
            if (waterRecord.details != null && waterRecord.details.size() > 0) {
                // 适配器
                detailAdapter = new BillDetailAdapter(this, waterRecord.details);
                recyclerviewTradeDetail.setAdapter(detailAdapter);
            } else {
                recyclerviewTradeDetail.setVisibility(View.INVISIBLE);
            }

            // The billing section is shown only when billsInfo has entries. Its layout manager and
            // adapter are created here, and they are never created when the section stays hidden.
            if (waterRecord.billsInfo != null && waterRecord.billsInfo.size() > 0) {
                llBillInfo.setVisibility(View.VISIBLE);
                // 账单信息
                LinearLayoutManager billLayoutManager = new LinearLayoutManager(this);
                billLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                recyclerviewBillInfo.setLayoutManager(billLayoutManager);
                tvBillTitle.setText(getString(R.string.wallet_billing_information));
                TradeRecordDetailBillInfoAdapter billInfoAdapter = new TradeRecordDetailBillInfoAdapter(this, waterRecord.billsInfo);
                recyclerviewBillInfo.setAdapter(billInfoAdapter);
            } else {
                llBillInfo.setVisibility(View.GONE);
            }
        }
    }
}
