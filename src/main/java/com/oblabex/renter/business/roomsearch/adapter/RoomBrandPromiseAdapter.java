/*
 * Shows brand promises as rows of an icon plus a name, one row per PreferredBrandPromise. Rows are
 * inflated in onCreateViewHolder and filled in onBindViewHolder. There Glide loads the item's
 * unchecked image URL into the icon, and the item name goes into the text view. The row count
 * follows the item list and is zero for a null list. Clicks and long clicks go to a
 * BrandPromiseItemListener when one is held, with the row's position at the time of the click.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.oblabex.renter.model.brands.PreferredBrandPromise;

import java.util.List;

/**
 * 品牌承诺列表
 */
public class RoomBrandPromiseAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PreferredBrandPromise> items;
    private BrandPromiseItemListener listener;

    public RoomBrandPromiseAdapter(Context context, List<PreferredBrandPromise> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated with attachToRoot false, leaving attachment to the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.room_brand_promise_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // A null promise returns before the image, the text or the listeners are set.
            PreferredBrandPromise pmInfo = items.get(position);
            if (pmInfo == null) {
                return;
            }
            // Glide.with(context) ties the image request to the adapter's context. Every row loads
            // the unchecked image.
            Glide.with(context).load(pmInfo.itemUncheckedImageUrl).into(((ItemViewHolder) holder).mImageKeyLogo);
            ((ItemViewHolder) holder).mTvKeyValue.setText(pmInfo.itemName);
        }
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // getLayoutPosition is read at click time rather than captured at bind, so a
                    // row that has moved reports its current place.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    public int getDataSize() {
        // A null list counts as zero rows.
        return items == null? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_key_logo)
        ImageView mImageKeyLogo;
        @BindView(R.id.tv_key_value)
        TextView mTvKeyValue;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface BrandPromiseItemListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
