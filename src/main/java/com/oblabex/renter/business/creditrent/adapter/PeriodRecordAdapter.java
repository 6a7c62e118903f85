/*
 * Shows PeriodRecord entries in a RecyclerView, one inflated row per record, and reports taps and
 * long presses to an optional ItemClickListener. Stable ids are switched on in the constructor and
 * come from each record's hashCode through getItemId. setData swaps in a new list and redraws the
 * rows, and a null list counts as zero rows.
 */
package com.oblabex.renter.business.creditrent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.model.creditrent.PeriodRecord;

import java.util.List;

public class PeriodRecordAdapter extends RecyclerView.Adapter<PeriodRecordAdapter.ItemViewHolder> {
    private Context context;
    private List<PeriodRecord> records;
    /**
     * Read only while binding, so rows bound before setItemClickListener was called get handlers
     * only when they are bound again.
     */
    private ItemClickListener listener;
    private LayoutInflater inflater;

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public PeriodRecordAdapter(Context context, List<PeriodRecord> records) {
        setHasStableIds(true);
        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Uses the record's hashCode as its stable ID.
     */
    private long getRecordStableId(PeriodRecord record) {
        // A null record maps to id 0 instead of throwing.
        return record == null ? 0 : record.hashCode();
    }

    public int getRecordCount() {
        // Tolerates a null list, so getItemCount reports 0 until records are supplied.
        return records == null ? 0 : records.size();
    }

    public PeriodRecord getRecord(int position) {
        return records.get(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the row's XML layout params and
        // leaves attaching the row to the RecyclerView.
        View view = inflater.inflate(R.layout.item_period_record_content, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // A null record returns before any text, color, divider or listener is set for this
            // row.
            if (records.get(position) == null) {
                return;
            }
            // For example, lendAmount "5000" with period "12" gives "5000(分12期)". An empty amount
            // leaves only the bracketed part, and an empty period leaves only the amount.
            String format = "";
            if (!TextUtils.isEmpty(records.get(position).lendAmount)) {
                format = records.get(position).lendAmount;
            } else {
                format = "";
            }
            if (!TextUtils.isEmpty(records.get(position).period)) {
                format += "(分"
                        + records.get(position).period + "期)";
            }
            holder.tvAmountPeriod.setText(format);

            // Date and status text are shown when non-empty; otherwise they are cleared.
            if (!TextUtils.isEmpty(records.get(position).lendDate)) {
                holder.tvPeriodDate.setText(records.get(position).lendDate);
            } else {
                holder.tvPeriodDate.setText("");
            }
            if (!TextUtils.isEmpty(records.get(position).statusDesc)) {
                holder.tvPeriodStatus.setText(records.get(position).statusDesc);
            } else {
                holder.tvPeriodStatus.setText("");
            }

            int fontColor = ContextCompat.getColor(context, R.color.tx_color_black_light);
            int fontColorLight = ContextCompat.getColor(context, R.color.tx_color_gray);
            // A status equal to the string "1" greys all three texts, and any other status, null
            // included, uses the darker color.
            if (TextUtils.equals("1", records.get(position).status)) {
                holder.tvAmountPeriod.setTextColor(fontColorLight);
                holder.tvPeriodDate.setTextColor(fontColorLight);
                holder.tvPeriodStatus.setTextColor(fontColorLight);
            } else {
                holder.tvAmountPeriod.setTextColor(fontColor);
                holder.tvPeriodDate.setTextColor(fontColor);
                holder.tvPeriodStatus.setTextColor(fontColor);
            }


            // Only the last row hides its divider. Both branches set the visibility, so a recycled
            // row never keeps the old state.
            if (position == records.size() - 1) {
                holder.viewBottomLine.setVisibility(View.GONE);
            } else {
                holder.viewBottomLine.setVisibility(View.VISIBLE);
            }
        }
        // The handlers call getLayoutPosition at click time instead of capturing the bound
        // position, so they report where the row currently sits.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the view may still
                    // deliver a normal click afterwards.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getRecordCount();
    }

    @Override
    public long getItemId(int position) {
        return getRecordStableId(getRecord(position));
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference outright, and null empties the adapter. notifyDataSetChanged
     * then makes the RecyclerView rebind every visible row.
     */
    public void setData(List<PeriodRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_amount_period)
        TextView tvAmountPeriod;
        @BindView(R.id.tv_period_date)
        TextView tvPeriodDate;
        @BindView(R.id.tv_period_status)
        TextView tvPeriodStatus;
        @BindView(R.id.view_bottom_line)
        View viewBottomLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
