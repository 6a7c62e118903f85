/*
 * Binds and later clears the view fields of TradeRecordDetailActivity. The constructor looks up
 * each annotated id in the given root view and assigns it, cast to the field's type. unbind()
 * nulls the same fields and the held target. It can run only once per instance.
 */
package com.oblabex.renter.wallet.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.wallet.R;
import com.oblabex.renter.wallet.widget.RecyclerViewHeader;

public class TradeRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null target marks this binding as already cleared.
   */
  private TradeRecordDetailActivity target;

  @UiThread
  public TradeRecordDetailActivity_ViewBinding(TradeRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception mentioning the quoted field name if the id is missing
    // from source or the view is of another type, so a layout change shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerviewTradeDetail = Utils.findRequiredViewAsType(source, R.id.recyclerview_trade_detail, "field 'recyclerviewTradeDetail'", RecyclerView.class);
    target.tvTradeTypeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_type_name, "field 'tvTradeTypeName'", TextView.class);
    target.tvTradeTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_trade_type_value, "field 'tvTradeTypeValue'", TextView.class);
    target.recyclerviewHeader = Utils.findRequiredViewAsType(source, R.id.recyclerview_header, "field 'recyclerviewHeader'", RecyclerViewHeader.class);
    target.tvBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'tvBillTitle'", TextView.class);
    target.recyclerviewBillInfo = Utils.findRequiredViewAsType(source, R.id.recyclerview_bill_info, "field 'recyclerviewBillInfo'", RecyclerView.class);
    target.llBillInfo = Utils.findRequiredViewAsType(source, R.id.ll_bill_info, "field 'llBillInfo'", LinearLayout.class);
    target.tvScheduleTitle = Utils.findRequiredViewAsType(source, R.id.tv_schedule_title, "field 'tvScheduleTitle'", TextView.class);
    target.recyclerviewSchedule = Utils.findRequiredViewAsType(source, R.id.recyclerview_schedule, "field 'recyclerviewSchedule'", RecyclerView.class);
    target.tvScheduleInfo = Utils.findRequiredViewAsType(source, R.id.tv_schedule_info, "field 'tvScheduleInfo'", TextView.class);
    target.llSchedule = Utils.findRequiredViewAsType(source, R.id.ll_schedule, "field 'llSchedule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target locally and nulls the field before clearing views, so a second unbind()
    // hits the null check and throws instead of clearing twice.
    TradeRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its views once bindings are
    // released.
    target.toolbar = null;
    target.recyclerviewTradeDetail = null;
    target.tvTradeTypeName = null;
    target.tvTradeTypeValue = null;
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
