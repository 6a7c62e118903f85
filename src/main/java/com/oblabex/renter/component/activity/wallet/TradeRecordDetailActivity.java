/*
 * Shows one transaction taken from the "WaterRecord" intent extra. It fills in the status text,
 * the amount with a sign and a color by direction, a list of detail rows and, when present, a
 * bill-info section. onCreate binds the views with ButterKnife before initViews configures them,
 * then showRecord fills them. Without the extra, every view keeps its layout defaults.
 */
package com.oblabex.renter.component.activity.wallet;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.wallet.TradeDetailAdapter;
import com.oblabex.renter.adapter.wallet.TradeRecordDetailBillInfoAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.model.wallet.WaterRecord;
import com.oblabex.renter.widget.recyclerview.DividerDecoration;
import com.oblabex.renter.widget.recyclerview.RecyclerViewHeader;

public class TradeRecordDetailActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_trade_type_name)
    TextView tvTradeTypeName;
    @Bind(R.id.tv_trade_type_value)
    TextView tvTradeTypeValue;
    @Bind(R.id.tv_trade_type_yuan)
    TextView tvTradeTypeYuan;
    @Bind(R.id.recyclerview_trade_detail)
    RecyclerView recyclerviewTradeDetail;
    @Bind(R.id.tv_bill_title)
    TextView tvBillTitle;
    @Bind(R.id.recyclerview_bill_info)
    RecyclerView recyclerviewBillInfo;
    @Bind(R.id.ll_bill_info)
    LinearLayout llBillInfo;
    @Bind(R.id.tv_schedule_title)
    TextView tvScheduleTitle;
    @Bind(R.id.recyclerview_schedule)
    RecyclerView recyclerviewSchedule;
    @Bind(R.id.tv_schedule_info)
    TextView tvScheduleInfo;
    @Bind(R.id.ll_schedule)
    LinearLayout llSchedule;
    @Bind(R.id.recyclerview_header)
    RecyclerViewHeader recyclerviewHeader;

    private TradeDetailAdapter detailAdapter;
    private WaterRecord record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record_detail);
        // Binding must come first, because initViews uses recyclerviewTradeDetail and
        // recyclerviewHeader, which are set only by bind.
        ButterKnife.bind(this);
        initViews();
        showRecord();
    }

    private void initViews() {
        // Looks up the same id the binding already used, so toolbar ends up referring to the same
        // view.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar("交易明细", toolbar);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.b(LinearLayoutManager.VERTICAL);
        recyclerviewTradeDetail.setLayoutManager(lm);
        recyclerviewTradeDetail.a(new DividerDecoration(this, LinearLayout.VERTICAL));
        recyclerviewHeader.attachTo(recyclerviewTradeDetail);
    }

    private void showRecord() {
        // Null when the screen is opened without the extra. The whole fill step is then skipped.
        record = (WaterRecord) getIntent().getSerializableExtra("WaterRecord");
        if (record != null) {
            Logger.log(tag, "detail_time:" + record.fluctuantTime);
            if (!TextUtils.isEmpty(record.statusInfo)) {
                tvTradeTypeName.setText(record.statusInfo);
            }

            // Example: "-12.50" shows as "- 12.50" in red, and "30.00" shows as "+ 30.00" in
            // tv_price_color. The yuan label gets the same color. The replace call removes every
            // '-' in the text, not just a leading one.
            if (!TextUtils.isEmpty(record.fluctuantMoney)) {
                int color = ContextCompat.getColor(this, R.color.tv_price_color);
                if (record.fluctuantMoney.contains("-")) {
                    color = ContextCompat.getColor(this, R.color.red);
                    tvTradeTypeValue.setText("- " + record.fluctuantMoney.replace("-", ""));
                } else {
                    tvTradeTypeValue.setText("+ " + record.fluctuantMoney);
                }
                tvTradeTypeValue.setTextColor(color);
                tvTradeTypeYuan.setTextColor(color);
            }

            // Missing or empty details make the list INVISIBLE, so it keeps its space in the
            // layout.
            if (record.details != null&&record.details.size()>0 ) {
                detailAdapter = new TradeDetailAdapter(this, record.details);
                recyclerviewTradeDetail.setAdapter(detailAdapter);
            } else {
                recyclerviewTradeDetail.setVisibility(View.INVISIBLE);
            }
            // The bill section appears only with at least one bill entry and gets its own layout
            // manager. Otherwise it is GONE and takes no space.
            if (record.billsInfo!=null&&record.billsInfo!= null &&record.billsInfo.size()>0) {
                llBillInfo.setVisibility(View.VISIBLE);
                LinearLayoutManager lm = new LinearLayoutManager(this);
                lm.b(LinearLayoutManager.VERTICAL);
                recyclerviewBillInfo.setLayoutManager(lm);

                tvBillTitle.setText("账单信息");
                TradeRecordDetailBillInfoAdapter took = new TradeRecordDetailBillInfoAdapter(this,record.billsInfo);
                recyclerviewBillInfo.setAdapter(took);
            } else {
                llBillInfo.setVisibility(View.GONE);
            }
        }
    }
}
