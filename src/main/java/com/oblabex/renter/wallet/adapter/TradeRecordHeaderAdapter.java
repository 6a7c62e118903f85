/*
 * Provides sticky section headers for a list of transaction records. Each row's header id is its
 * record's numeric type, and the header view shows that record's type text. The records are
 * supplied from outside through setRecords and read by row position, so they must line up with the
 * rows the headers sit over.
 */
package com.oblabex.renter.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.wallet.R;
import com.oblabex.renter.wallet.data.model.WaterRecord;

import java.util.List;

/**
 * Supplies headers keyed by record type. setRecords must have supplied a list before getHeaderId or onBindViewHolder run,
 * or they throw on the null field.
 */
public class TradeRecordHeaderAdapter implements com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter<TradeRecordHeaderAdapter.MonthHeaderViewHolder> {

    private List<WaterRecord> records;
    private LayoutInflater inflater;

    public TradeRecordHeaderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public long getHeaderId(int i) {
        // In the sticky-headers library, consecutive rows that return the same id share a single
        // header, so rows with the same type key are grouped under one header.
        return getRecordTypeKey(records.get(i));
    }

    public long getRecordTypeKey(WaterRecord item) {
        return item.getTypeLong();
    }

    @Override
    public void onBindViewHolder(MonthHeaderViewHolder viewholder, int i) {
        if (viewholder instanceof MonthHeaderViewHolder) {
            WaterRecord item = records.get(i);

            // A null record leaves the header text as it was on the recycled view.
            if (item == null)
                return;

            viewholder.monthView.setText(item.getType());
        }
    }

    @Override
    public MonthHeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.trade_record_item_head, parent, false);
        return new MonthHeaderViewHolder(itemView);
    }

    public void setRecords(List<WaterRecord> list)
    {
        // A null list is ignored and the previous list is kept, so calling this with null cannot
        // clear the records.
        if (list != null)
            records = list;
    }

    class MonthHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView monthView;

        public MonthHeaderViewHolder(View itemView) {

            super(itemView);

            monthView = itemView.findViewById(R.id.month);
        }
    }
}
