/*
 * Lists key–value configuration entries, each row showing a Glide-loaded icon, a name and a
 * content text. Rows come from one layout and are filled from the list by position. When a
 * listener is present, each row reports taps and long presses with its current layout position. A
 * null list counts as zero rows.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.common.model.KeyAndValue;

import java.util.List;

public class RoomPeripheryConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<KeyAndValue> keyValues;
    /**
     * Receives row taps; while null, no click handlers are attached.
     */
    private PeripheryItemListener listener;

    public RoomPeripheryConfigAdapter(Activity activity, List<KeyAndValue> keyValues) {
        this.activity = activity;
        this.keyValues = keyValues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.room_periphery_config_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            KeyAndValue peripheryConfig = keyValues.get(position);
            // A null entry leaves the row as it was and also skips the listener setup below.
            if (null == peripheryConfig) return;
            // '.png' is always appended to the logo value, so 'icons/wifi' loads 'icons/wifi.png'.
            Glide.with(activity)
                    .load(peripheryConfig.keyLogo + ".png")
                    .into(((ItemViewHolder) holder).mImageConfig);
            ((ItemViewHolder) holder).mTvConfigName.setText(peripheryConfig.key);
            ((ItemViewHolder) holder).mTvConfigContent.setText(peripheryConfig.value);
        }
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read when the tap happens, not at bind time, so it stays
                    // correct after rows move.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // The long press is reported to the listener but not marked as consumed.
                    return false;
                }
            });
        }
    }

    /**
     * Null-safe size that getItemCount returns.
     */
    public int getConfigCount() {
        return null == keyValues ? 0 : keyValues.size();
    }

    @Override
    public int getItemCount() {
        return getConfigCount();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_config)
        ImageView mImageConfig;
        @BindView(R.id.tv_config_name)
        TextView mTvConfigName;
        @BindView(R.id.tv_config_content)
        TextView mTvConfigContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for row taps and long presses, given the row view and its layout position.
     */
    public interface PeripheryItemListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }
}
