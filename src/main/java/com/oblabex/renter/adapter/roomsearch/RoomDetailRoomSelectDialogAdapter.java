/*
 * Shows room feature options as tags, styling each row as selected, unselected or unusable by
 * asking a shared RoomFeatureSelector. Binding a row builds a RoomFeatureFilterKey from the
 * feature, asks the selector whether it is usable and compares it with the selector's selected
 * keys. The results are written back onto the feature as useable and isChecked, and the feature is
 * then passed to selector.updateFeature. updateFeatures swaps both list and selector and rebinds
 * every row.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.content.Context;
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
import com.oblabex.renter.model.roomsearch.GroupValueRoomFeature;
import com.oblabex.renter.model.roomsearch.RoomFeatureFilterKey;
import com.oblabex.renter.util.RoomFeatureSelector;

import java.util.List;

public class RoomDetailRoomSelectDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ItemClickListener listener;

    private List<GroupValueRoomFeature> features;
    private RoomFeatureSelector selector;

    public RoomDetailRoomSelectDialogAdapter(Context context, List<GroupValueRoomFeature> features, RoomFeatureSelector selector) {
        // Stable ids have to be turned on before the adapter has observers, which is why this is
        // set first in the constructor.
        this.setHasStableIds(true);

        this.context = context;
        this.features = features;
        this.selector = selector;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each feature's useable and isChecked are
     * worked out again against the new selector.
     */
    public void updateFeatures(List<GroupValueRoomFeature> features, RoomFeatureSelector selector) {
        this.features = features;
        this.selector = selector;

        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, e.g. the third row has id 2, so an id follows the slot rather than
        // the feature in it.
        return position;
    }

    /**
     * Returns the live list; binding writes useable and isChecked into these objects, so callers
     * see the flags from each row's last bind.
     */
    public List<GroupValueRoomFeature> getFeatures() {
        return features;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.room_detail_room_select_dialog_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder) {
            GroupValueRoomFeature feature = features.get(position);
            if(feature == null) {
                return;
            }

            // White is for selected text; tx_room_unselect is used for both unselected and
            // unusable text.
            int colorWhite = android.support.v4.content.ContextCompat.getColor(this.context, R.color.white);
            int colorBlackNormal = android.support.v4.content.ContextCompat.getColor(this.context, R.color.tx_room_unselect);

            ((ItemViewHolder)holder).tvName.setText(feature.detailName);

            // The key copies the feature's identifying fields so it can be passed to the selector
            // and matched against its selected keys with equals.
            RoomFeatureFilterKey key = new RoomFeatureFilterKey();
            key.featureId = feature.featureId;
            key.featureName = feature.featureName;
            key.supportMultiChoice = feature.supportMultiChoice;
            key.detailId = feature.detailId;
            key.detailName = feature.detailName;

            // 是否可用
            boolean intersect = selector.isUsable(key);
            // The flag is overwritten on each bind, so it reflects the selector as of this row's
            // last bind.
            if (!intersect) {
                feature.useable = false;
            } else {
                feature.useable = true;
            }

            // 显示效果
            if (feature.useable) {
                // With no selected keys, the loop is skipped and the row goes straight to the
                // unselected style.
                if(!selector.getSelectedKeys().isEmpty()) {
                    boolean isContains = false;
                    for(RoomFeatureFilterKey featureKey : selector.getSelectedKeys()) {
                        if(featureKey.equals(key)) {
                            isContains = true;
                            break;
                        }
                    }

                    // Background and text color are both set in each branch because the holder may
                    // have shown another state before.
                    if(isContains) {
                        // 选中
                        ((ItemViewHolder)holder).tvName.setBackgroundResource(R.drawable.bg_room_select_selected);
                        ((ItemViewHolder)holder).tvName.setTextColor(colorWhite);

                        feature.isChecked = true;
                    } else {
                        // 未选中
                        ((ItemViewHolder)holder).tvName.setBackgroundResource(R.drawable.bg_room_select_unselect);
                        ((ItemViewHolder)holder).tvName.setTextColor(colorBlackNormal);

                        feature.isChecked = false;
                    }
                } else {
                    // 未选中
                    ((ItemViewHolder)holder).tvName.setBackgroundResource(R.drawable.bg_room_select_unselect);
                    ((ItemViewHolder)holder).tvName.setTextColor(colorBlackNormal);

                    feature.isChecked = false;
                }
            } else {
                // 不可用
                ((ItemViewHolder) holder).tvName.setBackgroundResource(R.drawable.bg_room_select_unable);
                ((ItemViewHolder)holder).tvName.setTextColor(colorBlackNormal);
            }

            // This runs after useable and isChecked are set, so the selector gets the feature in
            // its updated state, for usable and unusable rows alike.
            selector.updateFeature(feature);

            // The listener is read at bind time, so rows bound before setItemClickListener get no
            // click handler until they are bound again.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        int position = holder.e();
                        listener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }
    }

    public int getDataCount() {
        return features == null ? 0 : features.size();
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    /**
     * An inner class, not static, so each holder keeps a reference to its adapter.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
