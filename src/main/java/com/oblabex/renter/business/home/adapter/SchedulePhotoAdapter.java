/*
 * Shows a list of ImageVo photos, loading each imageUrl into a row with Glide, and reports taps
 * and long presses to an OnPhotoItemListener by row position. The item count is zero while images
 * is null.
 */
package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.data.ImageVo;

import java.util.List;

public class SchedulePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ImageVo> images;
    private OnPhotoItemListener listener;

    public SchedulePhotoAdapter(Context context, List<ImageVo> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_photo, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ImageVo item = images.get(position);
            // A null entry returns before the load and before the click wiring, so a recycled row
            // keeps whatever image and listeners it had.
            if (item == null) {
                return;
            }

            // If the load fails, Glide shows the ic_no_img mipmap instead.
            Glide.with(context).load(item.imageUrl)
                    .error(R.mipmap.ic_no_img)
                    .into(((ItemViewHolder) holder).ivPhoto);
        }

        // Listeners are attached only when a listener exists at bind time; rows bound earlier keep
        // their earlier state.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read at click time, so it matches the row's current layout
                    // place even if items moved since binding.
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the view's default
                    // long-press handling still runs.
                    return false;
                }
            });
        }
    }

    /**
     * A null images list counts as zero rows rather than throwing, and getItemCount relies on
     * that.
     */
    public int getImageCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public int getItemCount() {
        return getImageCount();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPhotoItemListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
