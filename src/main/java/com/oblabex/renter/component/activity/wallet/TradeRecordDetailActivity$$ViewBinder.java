/*
 * Fills the detail screen's thirteen view fields. bind looks up each required view by id in
 * source, casts it to the field's type and assigns it to target. unbind sets the same thirteen
 * fields back to null. The fields must be non-private and in the same package for these direct
 * assignments to compile.
 */
package com.oblabex.renter.component.activity.wallet;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.recyclerview.RecyclerViewHeader;

public class TradeRecordDetailActivity$$ViewBinder<T extends TradeRecordDetailActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The quoted field name is the description that findRequiredView reports when the layout
		// lacks that id. A missing view fails binding instead of leaving the field null.
		target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
		target.recyclerviewTradeDetail = finder.castView(finder.findRequiredView(source, R.id.recyclerview_trade_detail, "field 'recyclerviewTradeDetail'"), R.id.recyclerview_trade_detail, "field 'recyclerviewTradeDetail'");
		target.tvTradeTypeName = finder.castView(finder.findRequiredView(source, R.id.tv_trade_type_name, "field 'tvTradeTypeName'"), R.id.tv_trade_type_name, "field 'tvTradeTypeName'");
		target.tvTradeTypeValue = finder.castView(finder.findRequiredView(source, R.id.tv_trade_type_value, "field 'tvTradeTypeValue'"), R.id.tv_trade_type_value, "field 'tvTradeTypeValue'");
		target.tvTradeTypeYuan = finder.castView(finder.findRequiredView(source, R.id.tv_trade_type_yuan, "field 'tvTradeTypeYuan'"), R.id.tv_trade_type_yuan, "field 'tvTradeTypeYuan'");
		// The cast target is RecyclerViewHeader, so the view with this id must be of that type or
		// the cast fails during bind.
		target.recyclerviewHeader = finder.castView(finder.findRequiredView(source, R.id.recyclerview_header, "field 'recyclerviewHeader'"), R.id.recyclerview_header, "field 'recyclerviewHeader'");
		target.tvBillTitle = finder.castView(finder.findRequiredView(source, R.id.tv_bill_title, "field 'tvBillTitle'"), R.id.tv_bill_title, "field 'tvBillTitle'");
		target.recyclerviewBillInfo = finder.castView(finder.findRequiredView(source, R.id.recyclerview_bill_info, "field 'recyclerviewBillInfo'"), R.id.recyclerview_bill_info, "field 'recyclerviewBillInfo'");
		target.llBillInfo = finder.castView(finder.findRequiredView(source, R.id.ll_bill_info, "field 'llBillInfo'"), R.id.ll_bill_info, "field 'llBillInfo'");
		target.tvScheduleTitle = finder.castView(finder.findRequiredView(source, R.id.tv_schedule_title, "field 'tvScheduleTitle'"), R.id.tv_schedule_title, "field 'tvScheduleTitle'");
		target.recyclerviewSchedule = finder.castView(finder.findRequiredView(source, R.id.recyclerview_schedule, "field 'recyclerviewSchedule'"), R.id.recyclerview_schedule, "field 'recyclerviewSchedule'");
		target.tvScheduleInfo = finder.castView(finder.findRequiredView(source, R.id.tv_schedule_info, "field 'tvScheduleInfo'"), R.id.tv_schedule_info, "field 'tvScheduleInfo'");
		target.llSchedule = finder.castView(finder.findRequiredView(source, R.id.ll_schedule, "field 'llSchedule'"), R.id.ll_schedule, "field 'llSchedule'");
	}

	@Override
	public void unbind(T target) {
		// Nulling every field releases the target's references to the layout's views. Any use of a
		// field after unbind will see null.
		target.toolbar = null;
		target.recyclerviewTradeDetail = null;
		target.tvTradeTypeName = null;
		target.tvTradeTypeValue = null;
		target.tvTradeTypeYuan = null;
		target.recyclerviewHeader = null;
		target.tvBillTitle = null;
		target.recyclerviewBillInfo = null;
		target.llBillInfo = null;
		target.tvScheduleTitle = null;
		target.recyclerviewSchedule = null;
		target.tvScheduleInfo = null;
		target.llSchedule = null;
	}

}
