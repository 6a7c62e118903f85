/*
 * Binding for a schedule-info row holder. The constructor requires a left divider view in the row,
 * and ButterKnife's lookup throws, naming the field viewDividerLeft, when that id is absent.
 * unbind throws IllegalStateException whenever the target field is null.
 */
package com.oblabex.renter.wallet.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.wallet.R;

public class TradeRecordDetailScheduleInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TradeRecordDetailScheduleInfoAdapter$ItemViewHolder target;

  @UiThread
  public TradeRecordDetailScheduleInfoAdapter$ItemViewHolder_ViewBinding(TradeRecordDetailScheduleInfoAdapter$ItemViewHolder target,
      View source) {
    Utils.findRequiredView(source, R.id.view_divider_left, "field 'viewDividerLeft'");
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
