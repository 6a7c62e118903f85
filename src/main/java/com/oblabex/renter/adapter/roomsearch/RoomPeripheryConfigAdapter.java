/*
 * Lists KeyAndValue entries as RecyclerView rows, each showing a logo, a name and a content text.
 * onCreateViewHolder inflates room_periphery_config_item for each row. onBindViewHolder loads the
 * logo with Glide from keyLogo plus .png and writes key and value into the two texts, and
 * getItemCount reports the list size. A row's click and long click go to the
 * PeripheryConfigItemListener, if one is set when the row is bound.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.KeyAndValue;

import java.util.List;

public class RoomPeripheryConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; a null list counts as empty in countItems.
     */
    private List<KeyAndValue> items;

    private Activity activity;

    private PeripheryConfigItemListener listener;

    public RoomPeripheryConfigAdapter(Activity activity, List<KeyAndValue> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row's root layout params that suit
        // the RecyclerView.
        View layout = LayoutInflater.from(activity).inflate(R.layout.room_periphery_config_item, parent, false);
        return new ItemViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            KeyAndValue item = items.get(position);

            // A null entry returns before the click listeners are set, so this bind gives its row
            // none.
            if (item == null) {
                return;
            }
            // For example, a keyLogo ending in /wifi loads /wifi.png into the logo view.
            Glide.with(this.activity).load(item.keyLogo + ".png").into(((ItemViewHolder) holder).mImageConfig);
            ((ItemViewHolder) holder).mTvConfigName.setText(item.key);
            ((ItemViewHolder) holder).mTvConfigContent.setText(item.value);
        }
        // Listeners are set only when a listener exists at bind time. Rows bound while it was null
        // keep whatever handlers they had before.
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
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.e();
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the framework may still
                    // deliver a normal click when the finger is lifted.
                    return false;
                }
            });
        }
    }

    /**
     * A null list gives 0 instead of throwing.
     */
    public int countItems() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return countItems();
    }


    /**
     * Static nested holder; ButterKnife fills its three fields in the constructor.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_config)
        ImageView mImageConfig;
        @Bind(R.id.tv_config_name)
        TextView mTvConfigName;
        @Bind(R.id.tv_config_content)
        TextView mTvConfigContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PeripheryConfigItemListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }
}
