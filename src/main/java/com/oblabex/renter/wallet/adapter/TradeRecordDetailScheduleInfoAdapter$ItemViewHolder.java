package com.oblabex.renter.wallet.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one schedule-info row, built on the row's view.
 */
class TradeRecordDetailScheduleInfoAdapter$ItemViewHolder extends RecyclerView.ViewHolder {

  protected TradeRecordDetailScheduleInfoAdapter$ItemViewHolder(View itemView) {
    super(itemView);
  }
}
