/*
 * Lists a room's basic information as rows of key and value text, one row per KeyAndValue item.
 * onCreateViewHolder inflates a row into an ItemViewHolder, and onBindViewHolder copies the item's
 * key and value into its two text views. getItemCount follows the item list, and a null list
 * counts as empty. Clicks and long clicks go to a RoomBaseInfoItemListener when one is held,
 * together with the row's position at the moment of the press.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.KeyAndValue;

import java.util.List;

/**
 * 房间基础信息
 */
public class RoomBaseInfoAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<KeyAndValue> items;
    private RoomBaseInfoItemListener listener;

    public RoomBaseInfoAdapter(Context context, List<KeyAndValue> items) {
        this.context = context;
        // Stored as given; every bind and every count reads this same list.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.room_base_info_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // A null item returns early, leaving both text views and the listeners as they were.
            final KeyAndValue info = items.get(position);
            if (info == null) {
                return;
            }
            ((ItemViewHolder) holder).mTvKeyName.setText(info.key);
            ((ItemViewHolder) holder).mTvKeyValue.setText(info.value);
        }
        if (listener != null) {
            // Attached again on each bind so that the handlers always refer to the holder being
            // bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is taken when the press happens, so it reflects any moves made
                    // since the bind.
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false does not consume the long press.
                    return false;
                }
            });
        }
    }

    public int getDataSize() {
        // Example: a null list gives 0, and a list of three items gives 3.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_key_name)
        TextView mTvKeyName;
        @BindView(R.id.tv_key_value)
        TextView mTvKeyValue;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface RoomBaseInfoItemListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
