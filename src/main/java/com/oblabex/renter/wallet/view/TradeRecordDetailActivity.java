/*
 * Shows the details of one wallet transaction passed in as a serialized WaterRecord route
 * argument. onCreate inflates the layout, lets the route binder fill waterRecord, lets ButterKnife
 * fill the view fields, then runs initView and showRecord in that order. initView prepares the
 * key/value list and its header. showRecord fills the title, the signed amount, the detail list
 * and the optional bill list from the record. A null record leaves every view as the layout
 * declared it.
 */
package com.oblabex.renter.wallet.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.wallet.R;

import com.oblabex.renter.wallet.adapter.KeyValueAdapter;
import com.oblabex.renter.wallet.adapter.TradeRecordDetailBillInfoAdapter;
import com.oblabex.renter.wallet.data.model.BillInfo;
import com.oblabex.renter.wallet.data.model.WaterRecord;
import com.oblabex.renter.wallet.widget.RecyclerViewHeader;

import java.util.List;

@Route("/x_68")
public class TradeRecordDetailActivity extends BaseActivity {

    /**
     * Filled by TradeRecordDetailActivityBinder from the "WaterRecord" bundle key; it stays null
     * when the key is absent, and showRecord then skips all display.
     */
    @Arg("WaterRecord") WaterRecord waterRecord;

    private KeyValueAdapter detailAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview_trade_detail)
    RecyclerView recyclerviewTradeDetail;
    @BindView(R.id.tv_trade_type_name)
    TextView tvTradeTypeName;
    @BindView(R.id.tv_trade_type_value)
    TextView tvTradeTypeValue;
    @BindView(R.id.recyclerview_header)
    RecyclerViewHeader recyclerviewHeader;
    @BindView(R.id.tv_bill_title)
    TextView tvBillTitle;
    @BindView(R.id.recyclerview_bill_info)
    RecyclerView recyclerviewBillInfo;
    @BindView(R.id.ll_bill_info)
    LinearLayout llBillInfo;
    @BindView(R.id.tv_schedule_title)
    TextView tvScheduleTitle;
    @BindView(R.id.recyclerview_schedule)
    RecyclerView recyclerviewSchedule;
    @BindView(R.id.tv_schedule_info)
    TextView tvScheduleInfo;
    @BindView(R.id.ll_schedule)
    LinearLayout llSchedule;

    private void initView() {
        // Looks the toolbar up by id on the already-inflated layout and overwrites the
        // ButterKnife-bound reference before it is handed to initToolBar.
        toolbar = super.findViewById(R.id.toolbar);
        initToolBar(getString(R.string.wallet_transaction_details), toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list gets its layout manager here, before showRecord sets an adapter, because a
        // RecyclerView lays out no rows without a layout manager.
        recyclerviewTradeDetail.setLayoutManager(layoutManager);
        recyclerviewHeader.attachTo(recyclerviewTradeDetail);
    }

    private void showRecord() {
        if (waterRecord != null) {
            // Logs the record time at verbose level only; the time is not shown on screen.
            LogUtils2.logVerbose(TAG, "detail_time:" + waterRecord.fluctuantTime);
            // An empty or null status leaves the layout's default title text in place.
            if (!TextUtils.isEmpty(waterRecord.statusInfo))
                tvTradeTypeName.setText(waterRecord.statusInfo);
            if (!TextUtils.isEmpty(waterRecord.fluctuantMoney)) {
                // Any minus sign marks an outflow, and every "-" is stripped before " - " is
                // prefixed: "-12.50" shows as "- 12.50", while "12.50" shows as "+ 12.50".
                if (waterRecord.fluctuantMoney.contains("-")) {
                    tvTradeTypeValue.setText("- " + waterRecord.fluctuantMoney.replace("-", ""));
                } else {
                    tvTradeTypeValue.setText("+ " + waterRecord.fluctuantMoney);
                }
            }
            List<KeyAndValue> list = waterRecord.details;
            // A null or empty details list hides the list with INVISIBLE, which keeps its space in
            // the layout rather than collapsing it.
            if (list != null && list.size() > 0) {
                detailAdapter = new KeyValueAdapter(this, waterRecord.details);
                recyclerviewTradeDetail.setAdapter(detailAdapter);
            } else {
                recyclerviewTradeDetail.setVisibility(View.INVISIBLE);
            }
            List<BillInfo> billsInfo = waterRecord.billsInfo;
            // The whole bill section is shown only when there is at least one bill; otherwise GONE
            // removes it and its space.
            if (billsInfo != null && billsInfo.size() > 0) {
                llBillInfo.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerviewBillInfo.setLayoutManager(linearLayoutManager);
                tvBillTitle.setText(getString(R.string.wallet_billing_information));
                TradeRecordDetailBillInfoAdapter billInfoAdapter = new TradeRecordDetailBillInfoAdapter(this, waterRecord.billsInfo);
                recyclerviewBillInfo.setAdapter(billInfoAdapter);
            } else {
                llBillInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record_detail);
        // The route arguments must be injected before showRecord reads waterRecord.
        RouteTable.inject(this);
        // Binding needs setContentView to have run first, since it looks the fields up in the
        // inflated layout.
        ButterKnife.bind(this);
        // initView must run before showRecord because it sets the layout manager the detail
        // adapter relies on.
        initView();
        showRecord();
    }
}
