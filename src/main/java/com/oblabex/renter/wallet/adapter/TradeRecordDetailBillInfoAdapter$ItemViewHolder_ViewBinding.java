/*
 * Looks up the three views of a bill-info row holder, stores them in its fields, and clears them
 * again on unbind. Each lookup uses ButterKnife's required-view helpers, which throw with the
 * field name in the message if the id is missing or, for the two text views, if the view is not a
 * TextView. A second unbind throws IllegalStateException, since the first one sets the target to
 * null.
 */
package com.oblabex.renter.wallet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.wallet.R;

public class TradeRecordDetailBillInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TradeRecordDetailBillInfoAdapter.ItemViewHolder target;

  @UiThread
  public TradeRecordDetailBillInfoAdapter$ItemViewHolder_ViewBinding(TradeRecordDetailBillInfoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.viewDottedLine = Utils.findRequiredView(source, R.id.view_dotted_line, "field 'viewDottedLine'");
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeRecordDetailBillInfoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.viewDottedLine = null;
    target.tvBottom = null;
  }
}
