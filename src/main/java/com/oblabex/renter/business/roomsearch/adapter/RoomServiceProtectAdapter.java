/*
 * Shows a list of platform entries, each row with an icon, a summary and a description, filled by
 * position from the list given at construction. A null list counts as zero rows.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.data.model.PlatformEnsure;

import java.util.List;

public class RoomServiceProtectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PlatformEnsure> platformEnsures;

    public RoomServiceProtectAdapter(Context context, List<PlatformEnsure> platformEnsures) {
        this.context = context;
        this.platformEnsures = platformEnsures;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.room_service_protect_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // A null entry leaves the row untouched.
            PlatformEnsure platformEnsure = platformEnsures.get(position);
            if (null == platformEnsure) return;
            // Without an icon URL no image request is made, so the image view keeps what it showed
            // before.
            if (!TextUtils.isEmpty(platformEnsure.iconUrl)) {
                // '.png' is added only when it is missing: 'a/shield' loads 'a/shield.png', while
                // 'a/shield.png' loads as is.
                if (!platformEnsure.iconUrl.endsWith(".png")) {
                    Glide.with(context)
                            .load(platformEnsure.iconUrl + ".png")
                            .into(((ItemViewHolder) holder).mImageKeyLogo);
                } else {
                    Glide.with(context)
                            .load(platformEnsure.iconUrl)
                            .into(((ItemViewHolder) holder).mImageKeyLogo);
                }
            }
            ((ItemViewHolder) holder).mTvKeyName.setText(platformEnsure.summary);
            ((ItemViewHolder) holder).mTvKeyValue.setText(platformEnsure.desc);
        }
    }

    /**
     * Null-safe size used as the row count.
     */
    public int getEnsureCount() {
        return null == platformEnsures ? 0 : platformEnsures.size();
    }

    @Override
    public int getItemCount() {
        return getEnsureCount();
    }

    /**
     * Holder whose three views are injected by ButterKnife from the row layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_key_logo)
        ImageView mImageKeyLogo;
        @BindView(R.id.tv_key_name)
        TextView mTvKeyName;
        @BindView(R.id.tv_key_value)
        TextView mTvKeyValue;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
