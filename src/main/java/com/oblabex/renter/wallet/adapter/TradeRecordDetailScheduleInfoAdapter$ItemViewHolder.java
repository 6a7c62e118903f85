package com.oblabex.renter.wallet.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with a protected no-argument constructor.
 */
class TradeRecordDetailScheduleInfoAdapter$ItemViewHolder extends RecyclerView.ViewHolder {

  protected TradeRecordDetailScheduleInfoAdapter$ItemViewHolder() {
    super(null);
  }
}
