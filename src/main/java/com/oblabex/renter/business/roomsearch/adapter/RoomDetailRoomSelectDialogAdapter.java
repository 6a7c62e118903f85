/*
 * Renders the room feature options of a selection dialog, one text chip per GroupValueRoomFeature.
 * Each chip is drawn as selected, unselected or unavailable according to a shared
 * RoomFeatureFilter. For each bound item, onBindViewHolder builds a RoomFeatureFilterKey from the
 * item's feature and detail fields and asks the filter whether that key is usable. It then
 * compares the key with the filter's selected keys, writes the outcome back into the item's
 * useable and isChecked flags, and registers the item with the filter through addFeature.
 * updateData swaps the list and the filter together and redraws every row. Clicks go to a
 * RoomSelectItemListener set through setListener, with the row's position at the time of the
 * click.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.oblabex.renter.model.roomsearch.GroupValueRoomFeature;
import com.oblabex.renter.model.roomsearch.RoomFeatureFilterKey;
import com.oblabex.renter.util.RoomFeatureFilter;

import java.util.List;

/**
 * 房间筛选条件列表
 */

public class RoomDetailRoomSelectDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GroupValueRoomFeature> items;
    private RoomFeatureFilter filter;
    private RoomSelectItemListener listener;

    /**
     * Each row's id is its position, so with stable ids on, an id stays tied to a place in the
     * list, not to an item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public RoomDetailRoomSelectDialogAdapter(Context context, List<GroupValueRoomFeature> items, RoomFeatureFilter filter) {
        // Stable ids must be declared before any observer is registered, so this is the
        // constructor's first step.
        setHasStableIds(true);
        this.context = context;
        this.items = items;
        this.filter = filter;
    }

    /**
     * Replaces both references and calls notifyDataSetChanged, so every visible row is rebound
     * against the new filter.
     */
    public void updateData(List<GroupValueRoomFeature> items, RoomFeatureFilter filter) {
        this.items = items;
        this.filter = filter;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including the useable and isChecked flags written during bind.
     */
    public List<GroupValueRoomFeature> getItems() {
        return items;
    }

    public void setListener(RoomSelectItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.room_detail_room_select_dialog_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // A null item binds nothing and gets no click listener.
            GroupValueRoomFeature item = items.get(position);
            if (item != null) {
                int whiteColor = ContextCompat.getColor(context, R.color.white);
                int unselectColor = ContextCompat.getColor(context, R.color.tx_room_unselect);
                ((ItemViewHolder)holder).tvName.setText(item.detailName);
                // The key copies the five feature and detail fields so that it can be checked by
                // the filter and compared with the selected keys through equals.
                RoomFeatureFilterKey key = new RoomFeatureFilterKey();
                key.featureId = item.featureId;
                key.featureName = item.featureName;
                key.supportMultiChoice = item.supportMultiChoice;
                key.detailId = item.detailId;
                key.detailName = item.detailName;
                // The item's useable flag is rewritten on every bind, so it reflects the filter as
                // it was the last time this row was drawn.
                item.useable = filter.isUseable(key);
                if (item.useable) {
                    // 可以筛选
                    if (!filter.getSelectedKeys().isEmpty()) {
                        boolean isCheck = false;
                        // A linear scan that stops at the first selected key equal to this one.
                        // Example: with selected keys A and B and this key equal to B, the scan
                        // makes two comparisons and isCheck becomes true.
                        for (RoomFeatureFilterKey roomFeatureFilterKey : filter.getSelectedKeys() ) {
                            if (roomFeatureFilterKey.equals(key)) {
                                isCheck = true;
                                break;
                            }
                        }
                        if (isCheck) {
                            ((ItemViewHolder) holder).tvName.setBackgroundResource(R.drawable.bg_room_select_selected);
                            ((ItemViewHolder) holder).tvName.setTextColor(whiteColor);
                            item.isChecked = true;
                        } else {
                            ((ItemViewHolder) holder).tvName.setBackgroundResource(R.drawable.bg_room_select_unselect);
                            ((ItemViewHolder) holder).tvName.setTextColor(unselectColor);
                            item.isChecked = false;
                        }
                    } else {
                        ((ItemViewHolder)holder).tvName.setBackgroundResource(R.drawable.bg_room_select_unselect);
                        ((ItemViewHolder) holder).tvName.setTextColor(unselectColor);
                        item.isChecked = false;
                    }
                } else {
                    ((ItemViewHolder)holder).tvName.setBackgroundResource(R.drawable.bg_room_select_unable);
                    ((ItemViewHolder)holder).tvName.setTextColor(unselectColor);
                }
                // Every non-null item is passed to the filter on each bind, whether it is usable
                // or not.
                filter.addFeature(item);
                if (listener != null) {
                    // Only a click listener is attached here; this list has no long-click
                    // handling.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The position is read when the click happens, so it matches the row's
                            // current place.
                            int pos = holder.getLayoutPosition();
                            listener.onItemClick(holder.itemView, pos);
                        }
                    });
                }
            }
        }
    }

    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }


    /**
     * Not static, so each holder keeps a reference to the enclosing adapter.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface RoomSelectItemListener {
        void onItemClick(View vew, int position);
    }
}
