/*
 * Binds transaction records to rows that show the status text, a signed amount, the time and a
 * fixed state label, with a divider under every row except the last. Stable ids come from each
 * record's hashCode, so RecyclerView can match rows to records when setData swaps the list and
 * calls notifyDataSetChanged. getItem and getData expose the records, so the positions reported by
 * TradeRecordItemClickListener can be resolved to records.
 */
package com.oblabex.renter.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.wallet.R;
import com.oblabex.renter.wallet.data.model.WaterRecord;

import java.util.List;

public class TradeRecordAdapter extends RecyclerView.Adapter<TradeRecordAdapter.TradeRecordViewHolder> {

    private List<WaterRecord> records;
    private LayoutInflater inflater;
    private TradeRecordItemClickListener listener;

    public TradeRecordAdapter(Context context, List<WaterRecord> list) {
        // This call must come before any observer is registered, which is why it sits in the
        // constructor. RecyclerView.Adapter throws IllegalStateException if stable ids are
        // switched after that point.
        setHasStableIds(true);

        inflater = LayoutInflater.from(context);

        records = list;
    }

    private long getRecordId(WaterRecord item) {
        // The int hashCode is widened to long, so ids follow WaterRecord.hashCode, and records
        // that hash alike get the same id.
        return item.hashCode();
    }

    public int getCount() {
        return records == null ? 0 : records.size();
    }

    public WaterRecord getItem(int position) {
        // There is no bounds check. A position outside the list throws IndexOutOfBoundsException,
        // and a null list throws NullPointerException.
        return records.get(position);
    }

    @Override
    public void onBindViewHolder(TradeRecordViewHolder holder, int position) {
        if (holder instanceof TradeRecordViewHolder) {
            WaterRecord item = records.get(position);

            if (item == null)
                return;

            holder.titleView.setText(item.statusInfo);
            // A null or empty amount clears amountView. Any
            // minus sign marks an outflow: "-12.50" shows as "- 12.50", and "30.00" as "+ 30.00".
            if (!TextUtils.isEmpty(item.fluctuantMoney)) {
                if (item.fluctuantMoney.contains("-"))
                    holder.amountView.setText("- " + item.fluctuantMoney.replace("-", ""));
                else
                    holder.amountView.setText("+ " + item.fluctuantMoney);
            } else {
                holder.amountView.setText("");
            }

            holder.dateView.setText(item.fluctuantTime);

            // Every row gets the same fixed state text, whatever the record holds.
            holder.stateView.setText("交易成功");

            // 分割线，最后一条不显示
            if (position == records.size() - 1)
                holder.bottomLine.setVisibility(View.GONE);
            else
                holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // Handlers are attached on each bind, so rows bound before setOnItemClickListener get them
        // only after a rebind.
        if (listener != null) {

            final RecyclerView.ViewHolder finalHolder = holder;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so it matches the row's current
                    // place in the list.
                    int pos = finalHolder.getLayoutPosition();
                    listener.onItemClick(finalHolder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = finalHolder.getLayoutPosition();
                    listener.onItemLongClick(finalHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view's click
                    // handling can still run when the touch ends.
                    return false;
                }
            });
        }

    }


    public List<WaterRecord> getData() {
        return records;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public long getItemId(int position) {
        // Called by RecyclerView because stable ids are on, so every position up to getItemCount
        // must hold a non-null record, or hashCode throws.
        return getRecordId(getItem(position));
    }

    @Override
    public TradeRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.trade_record_item_content, parent, false);
        return new TradeRecordViewHolder(itemView);
    }

    public void setOnItemClickListener(TradeRecordItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<WaterRecord> list)
    {
        records = list;
        // The list is replaced by reference, and a null list gives zero rows. With stable ids,
        // RecyclerView can reuse the views of records whose hashCode is unchanged.
        notifyDataSetChanged();
    }

    class TradeRecordViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView amountView;
        TextView dateView;
        TextView stateView;
        View bottomLine;

        public TradeRecordViewHolder(View itemView) {

            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            amountView = itemView.findViewById(R.id.amount);
            dateView = itemView.findViewById(R.id.trade_date);
            stateView = itemView.findViewById(R.id.trade_state);
            // Its visibility is set on every bind, so a recycled view that was the last row shows
            // its divider again when it is reused further up.
            bottomLine = itemView.findViewById(R.id.view_bottom_line);
        }
    }

    public interface TradeRecordItemClickListener {
        void onItemClick(View itemView, int position);
        void onItemLongClick(View itemView, int position);
    }
}
