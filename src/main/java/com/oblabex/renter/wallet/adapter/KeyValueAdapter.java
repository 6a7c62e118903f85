/*
 * Shows key/value text pairs, one pair per row, using the trade record detail row layout. The
 * caller's list is kept by reference, not copied, so later changes to it appear once the adapter
 * is notified.
 */
package com.oblabex.renter.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.wallet.R;

import java.util.List;

public class KeyValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private KeyValueItemClickListener listener;
    private List<KeyAndValue> items;

    public KeyValueAdapter(Context context, List<KeyAndValue> list) {
        this.context = context;
        // A null list is allowed and gives zero rows through getCount.
        this.items = list;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof KeyValueViewHolder) {

            KeyAndValue bean = items.get(position);

            // A null entry returns before any text is set, so the row keeps whatever its views
            // held before, and no click handlers are attached to it.
            if (bean == null)
                return;

            KeyValueViewHolder viewHolder = (KeyValueViewHolder) holder;

            viewHolder.keyView.setText(bean.key);
            viewHolder.valueView.setText(bean.value);
        }

        if (listener != null) {

            final RecyclerView.ViewHolder finalHolder = holder;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects the row's
                    // current place, not its place at bind time.
                    int pos = finalHolder.getLayoutPosition();
                    listener.onItemClick(finalHolder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = finalHolder.getLayoutPosition();
                    listener.onItemLongClick(finalHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view's ordinary
                    // click handling can still run afterwards.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trade_record_detail_item, parent, false);
        return new KeyValueViewHolder(itemView);
    }

    class KeyValueViewHolder extends RecyclerView.ViewHolder {

        TextView keyView;
        TextView valueView;

        public KeyValueViewHolder(View itemView) {

            super(itemView);

            keyView = itemView.findViewById(R.id.key_name);
            // Both ids must exist in trade_record_detail_item, or findViewById returns null and
            // setText throws during bind.
            valueView = itemView.findViewById(R.id.key_value);
        }
    }

    public interface KeyValueItemClickListener {
        void onItemClick(View itemView, int position);
        void onItemLongClick(View itemView, int position);
    }

}
