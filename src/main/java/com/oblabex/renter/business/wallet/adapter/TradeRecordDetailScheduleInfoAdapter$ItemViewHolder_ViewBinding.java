/*
 * Fills the six view fields of a schedule item holder from its row view: three divider views, the
 * schedule image, and the title and time texts. unbind clears them all and may run only once after
 * construction.
 */
package com.oblabex.renter.business.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class TradeRecordDetailScheduleInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind.
   */
  private TradeRecordDetailScheduleInfoAdapter.ItemViewHolder target;

  public TradeRecordDetailScheduleInfoAdapter$ItemViewHolder_ViewBinding(
      TradeRecordDetailScheduleInfoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Divider views are looked up as plain View with no cast. The image and the texts are looked
    // up with their types, and each lookup fails if its id is missing from source.
    target.viewDividerLeft = Utils.findRequiredView(source, R.id.view_divider_left, "field 'viewDividerLeft'");
    target.imgSchedule = Utils.findRequiredViewAsType(source, R.id.img_schedule, "field 'imgSchedule'", ImageView.class);
    target.viewDividerRight = Utils.findRequiredView(source, R.id.view_divider_right, "field 'viewDividerRight'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.viewDividerOutRight = Utils.findRequiredView(source, R.id.view_divider_out_right, "field 'viewDividerOutRight'");
  }

  @Override
  public void unbind() {
    TradeRecordDetailScheduleInfoAdapter.ItemViewHolder target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDividerLeft = null;
    target.imgSchedule = null;
    target.viewDividerRight = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.viewDividerOutRight = null;
  }
}
