/*
 * Fills the three view fields of a bill info item holder from its row view, and clears them again
 * on unbind. The constructor must run first, and unbind works only once.
 */
package com.oblabex.renter.business.wallet.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class TradeRecordDetailBillInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object sets. It becomes null after unbind, which marks the bindings
   * as cleared.
   */
  private TradeRecordDetailBillInfoAdapter.ItemViewHolder target;

  public TradeRecordDetailBillInfoAdapter$ItemViewHolder_ViewBinding(
      TradeRecordDetailBillInfoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails if the id is not found in source. The text views are looked up
    // with their type, and the dotted line as a plain View.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.viewDottedLine = Utils.findRequiredView(source, R.id.view_dotted_line, "field 'viewDottedLine'");
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeRecordDetailBillInfoAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.viewDottedLine = null;
    target.tvBottom = null;
  }
}
