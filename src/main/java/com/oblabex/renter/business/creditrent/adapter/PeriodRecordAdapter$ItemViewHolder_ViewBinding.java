/*
 * Binds the three text views and the divider of a PeriodRecordAdapter.ItemViewHolder from its row,
 * and releases them on unbind. The held holder reference is the only state.
 */
package com.oblabex.renter.business.creditrent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PeriodRecordAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PeriodRecordAdapter.ItemViewHolder holder;

  @UiThread
  public PeriodRecordAdapter$ItemViewHolder_ViewBinding(PeriodRecordAdapter.ItemViewHolder holder,
      View source) {
    this.holder = holder;

    // Every lookup is required, so a row lacking one of these ids fails here with an
    // IllegalStateException that names the quoted field.
    holder.tvAmountPeriod = Utils.findRequiredViewAsType(source, R.id.tv_amount_period, "field 'tvAmountPeriod'", TextView.class);
    holder.tvPeriodDate = Utils.findRequiredViewAsType(source, R.id.tv_period_date, "field 'tvPeriodDate'", TextView.class);
    holder.tvPeriodStatus = Utils.findRequiredViewAsType(source, R.id.tv_period_status, "field 'tvPeriodStatus'", TextView.class);
    holder.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodRecordAdapter.ItemViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so a second unbind throws instead of nulling fields that are
    // already null.
    this.holder = null;

    holder.tvAmountPeriod = null;
    holder.tvPeriodDate = null;
    holder.tvPeriodStatus = null;
    holder.viewBottomLine = null;
  }
}
