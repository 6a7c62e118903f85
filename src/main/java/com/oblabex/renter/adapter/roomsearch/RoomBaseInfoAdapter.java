/*
 * Shows a list of key and value pairs as rows of two text views, one for the key and one for the
 * value. Rows are inflated from one layout and bound by position. When a listener is present, each
 * row forwards clicks and long clicks with the row view and holder.e().
 */
package com.oblabex.renter.adapter.roomsearch;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.KeyAndValue;

import java.util.List;

public class RoomBaseInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;

    private List<KeyAndValue> items;

    private ItemClickListener listener;

    /**
     * The caller's list is held by reference, and getDataCount reads its size each time it is
     * called.
     */
    public RoomBaseInfoAdapter(Activity activity, List<KeyAndValue> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.room_base_info_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder) {
            KeyAndValue item = items.get(position);
            // A null entry stops binding here, leaving a reused row's earlier text in place and
            // skipping the listener setup below.
            if(item == null) {
                return;
            }

            ((ItemViewHolder)holder).mTvKeyName.setText(item.key);
            ((ItemViewHolder)holder).mTvKeyValue.setText(item.value);
        }

        // Each bind sets new listeners, which replace those from the row's previous binding.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read when the row is tapped, not captured from the bind
                    // argument.
                    int position = holder.e();
                    listener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.e();
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning false reports the long press as not handled.
                    return false;
                }
            });
        }
    }

    public int getDataCount() {
        // A null items list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_key_name)
        TextView mTvKeyName;
        @Bind(R.id.tv_key_value)
        TextView mTvKeyValue;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
