/*
 * Shows brand promise items as rows of a logo image and a name. Each bound row loads the item's
 * unchecked image URL through Glide into the logo view and shows itemName as text. When a listener
 * is present, the row forwards clicks and long clicks with the row view and holder.e().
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
import com.oblabex.renter.model.brands.PreferredBrandPromise;

import java.util.List;

public class RoomBrandPromiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;

    private List<PreferredBrandPromise> brands;

    private ItemClickListener listener;

    /**
     * The brands list is held by reference, so getDataCount and binding read the caller's current
     * list.
     */
    public RoomBrandPromiseAdapter(Activity activity, List<PreferredBrandPromise> brands) {
        this.activity = activity;
        this.brands = brands;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.room_brand_promise_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder) {
            PreferredBrandPromise brand = brands.get(position);
            // Returning before any image load means a null entry leaves the reused row's old logo
            // and text.
            if(brand == null) {
                return;
            }

            // Glide is tied to the activity, so the request follows that activity's lifecycle;
            // into() replaces any earlier request on the same ImageView, which matters for
            // recycled rows.
            Glide.with(this.activity).load(brand.itemUncheckedImageUrl).into(((ItemViewHolder)holder).mImageKeyLogo);

            ((ItemViewHolder)holder).mTvKeyValue.setText(brand.itemName);
        }

        // Listeners are set fresh on each bind, replacing the ones from the row's previous use.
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
                    // Returning false leaves the long press not consumed.
                    return false;
                }
            });
        }
    }

    public int getDataCount() {
        // A null brands list counts as zero rows.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_key_logo)
        ImageView mImageKeyLogo;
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
