/*
 * Fills twelve view fields of TradeRecordDetailActivity in the constructor. Each value comes from
 * a call given the root view, a resource id, a field description and the expected widget class.
 * The binding keeps the activity as its target until unbind, which drops the target first and then
 * nulls the same twelve fields. A second unbind therefore throws instead of repeating the work.
 */
package com.oblabex.renter.business.wallet.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.RecyclerViewHeader;

public class TradeRecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind. A null value marks the bindings as
     * already cleared.
     */
    private TradeRecordDetailActivity target;

    /**
     * The activity's widget fields are usable only after this constructor returns, so callers must
     * create the binding before touching them.
     */
    public TradeRecordDetailActivity_ViewBinding(TradeRecordDetailActivity tradeRecordDetailActivity, View view) {
        this.target = tradeRecordDetailActivity;
        tradeRecordDetailActivity.toolbar = Utils.a(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        tradeRecordDetailActivity.recyclerviewTradeDetail = Utils.a(view, R.id.recyclerview_trade_detail, "field 'recyclerviewTradeDetail'", RecyclerView.class);
        tradeRecordDetailActivity.tvTradeTypeName = Utils.a(view, R.id.tv_trade_type_name, "field 'tvTradeTypeName'", TextView.class);
        tradeRecordDetailActivity.tvTradeTypeValue = Utils.a(view, R.id.tv_trade_type_value, "field 'tvTradeTypeValue'", TextView.class);
        tradeRecordDetailActivity.recyclerviewHeader = Utils.a(view, R.id.recyclerview_header, "field 'recyclerviewHeader'", RecyclerViewHeader.class);
        tradeRecordDetailActivity.tvBillTitle = Utils.a(view, R.id.tv_bill_title, "field 'tvBillTitle'", TextView.class);
        tradeRecordDetailActivity.recyclerviewBillInfo = Utils.a(view, R.id.recyclerview_bill_info, "field 'recyclerviewBillInfo'", RecyclerView.class);
        tradeRecordDetailActivity.llBillInfo = Utils.a(view, R.id.ll_bill_info, "field 'llBillInfo'", LinearLayout.class);
        tradeRecordDetailActivity.tvScheduleTitle = Utils.a(view, R.id.tv_schedule_title, "field 'tvScheduleTitle'", TextView.class);
        tradeRecordDetailActivity.recyclerviewSchedule = Utils.a(view, R.id.recyclerview_schedule, "field 'recyclerviewSchedule'", RecyclerView.class);
        tradeRecordDetailActivity.tvScheduleInfo = Utils.a(view, R.id.tv_schedule_info, "field 'tvScheduleInfo'", TextView.class);
        tradeRecordDetailActivity.llSchedule = Utils.a(view, R.id.ll_schedule, "field 'llSchedule'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TradeRecordDetailActivity tradeRecordDetailActivity = this.target;
        if (tradeRecordDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target before the fields means a repeated unbind fails at the null check
        // above rather than silently nulling again.
        this.target = null;
        tradeRecordDetailActivity.toolbar = null;
        tradeRecordDetailActivity.recyclerviewTradeDetail = null;
        tradeRecordDetailActivity.tvTradeTypeName = null;
        tradeRecordDetailActivity.tvTradeTypeValue = null;
        tradeRecordDetailActivity.recyclerviewHeader = null;
        tradeRecordDetailActivity.tvBillTitle = null;
        tradeRecordDetailActivity.recyclerviewBillInfo = null;
        tradeRecordDetailActivity.llBillInfo = null;
        tradeRecordDetailActivity.tvScheduleTitle = null;
        tradeRecordDetailActivity.recyclerviewSchedule = null;
        tradeRecordDetailActivity.tvScheduleInfo = null;
        tradeRecordDetailActivity.llSchedule = null;
    }
}
