/*
 * Shows a list of KeyAndValue entries in a RecyclerView, one row per entry with a logo loaded
 * through Glide and two text fields. Rows are inflated in onCreateViewHolder and filled by
 * position in onBindViewHolder. The row count comes from the same list, with null treated as
 * empty. When a listener is present, each bind attaches click and long-click handlers that report
 * the holder's current adapter position.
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

public class RoomServiceProtectDailogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Activity activity;
    private List<KeyAndValue> keyValues;

    private OnItemClickListener listener;

    /**
     * Keeps the given list reference, so later changes to that list show up only after the adapter
     * is notified.
     */
    public RoomServiceProtectDailogAdapter(Activity activity, List<KeyAndValue> values) {
        this.activity = activity;
        this.keyValues = values;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.room_service_protect_dailog_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            KeyAndValue kv = keyValues.get(position);
            // A null entry returns early, so a recycled row keeps whatever logo and text it showed
            // before and gets no click handlers from this bind.
            if (kv == null) return;

            // The logo value gets ".png" appended, so keyLogo must hold the address without its
            // extension.
            Glide.with(activity).load(kv.keyLogo + ".png").into(((ItemViewHolder) holder).mImageKeyLogo);

            ((ItemViewHolder) holder).mTvKeyName.setText(kv.key);
            ((ItemViewHolder) holder).mTvKeyValue.setText(kv.value);
        }
        if (listener != null) {
            // 为ItemView添加点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reads the position at click time rather than using the bound one, since rows
                    // can move after binding; it can be RecyclerView.NO_POSITION while a change is
                    // pending.
                    int position = holder.getAdapterPosition();
                    listener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    listener.onItemLongClick(holder.itemView, position);
                    return false; //返回true 不执行点击事件
                }
            });
        }
    }


    public int getDataCount() {
        return keyValues == null ? 0 : keyValues.size();
    }


    @Override
    public int getItemCount() {
        return getDataCount();
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_key_logo)
        ImageView mImageKeyLogo;
        @Bind(R.id.tv_key_name)
        TextView mTvKeyName;
        @Bind(R.id.tv_key_value)
        TextView mTvKeyValue;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


}
