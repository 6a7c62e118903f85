/*
 * Shows platform service guarantees in a RecyclerView, one row each with an icon, a summary and a
 * description. The data is a list of PlatformEnsure, either passed in directly or built from
 * KeyAndValue items by the second constructor. onCreateViewHolder inflates
 * room_service_protect_item into an ItemViewHolder whose views ButterKnife binds. onBindViewHolder
 * fills in the text and loads the icon with Glide. Clicks are wired when a row attaches to the
 * window, reading whatever listener is stored at that moment.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.data.detail.PlatformEnsure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RoomServiceProtectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null when the first constructor receives null; the second constructor always supplies
     * a mutable list and appends to it.
     */
    private List<PlatformEnsure> ensures;
    private Context context;

    public RoomServiceProtectAdapter(Context context, List<PlatformEnsure> ensures) {
        this.context = context;
        this.ensures = ensures;
    }

    /**
     * A null list counts as zero rows, which keeps onBindViewHolder from being reached with a null
     * list.
     */
    public int getDataCount() {
        return ensures == null ? 0 : ensures.size();
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            PlatformEnsure ensure = ensures.get(position);
            // A null entry skips binding for that position.
            if (ensure == null) {
                return;
            }
            // A null or empty URL loads nothing. Any other URL gets ".png" appended unless it
            // already ends with it, so "a/b" loads "a/b.png".
            if (!TextUtils.isEmpty(ensure.iconUrl)) {
                if (!ensure.iconUrl.endsWith(".png")) {
                    com.bumptech.glide.Glide.with(this.context).load(ensure.iconUrl + ".png").into(((ItemViewHolder) holder).mImageKeyLogo);
                } else {
                    com.bumptech.glide.Glide.with(this.context).load(ensure.iconUrl).into(((ItemViewHolder) holder).mImageKeyLogo);
                }
            }
            ((ItemViewHolder) holder).mTvKeyName.setText(ensure.summary);
            ((ItemViewHolder) holder).mTvKeyValue.setText(ensure.desc);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.room_service_protect_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(3223)
        ImageView mImageKeyLogo;

        @BindView(3879)
        TextView mTvKeyName;

        @BindView(3880)
        TextView mTvKeyValue;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through the ViewBinding class; a missing view fails
            // here, at construction.
            ButterKnife.bind(this, itemView);
        }
    }

    /** The older room detail's platform service items: key logo, key and value of each. */
    public RoomServiceProtectAdapter(Context context, Collection<KeyAndValue> items) {
        // Delegates with a fresh ArrayList so the loop can add to it. A null items collection
        // throws NullPointerException at the for-each.
        this(context, new ArrayList<PlatformEnsure>());
        for (KeyAndValue item : items) {
            PlatformEnsure ensure = new PlatformEnsure();
            ensure.iconUrl = item.keyLogo;
            ensure.summary = item.key;
            ensure.desc = item.value;
            ensure.highlight = item.highlight;
            ensures.add(ensure);
        }
    }

    private OnItemClickListener itemClickListener;

    /** Taps on a row go to the listener (the older room detail opens its service dialog). */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        // Triggers a rebind of all rows after the listener is stored.
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The listener is checked only at attach time, so rows already on screen when the listener
        // is set get no click handler until they attach again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the current layout rather
                    // than the position at bind time; onItemLongClick is never called from here.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);
    }
}
