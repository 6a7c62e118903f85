/*
 * Loads each URL into its row's image with Glide and reports taps by adapter position. The adapter
 * keeps the caller's list reference, so later edits to that list show after a notify call.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;

import java.util.List;

/**
 * The photos of a paper contract in a row; a tap hands the photo's position to the listener.
 */
public class ContractImageAdapter extends RecyclerView.Adapter<ContractImageAdapter.ViewHolder> {

    public interface PictureClickListener {
        void onPictureClick(View v, int position);
    }

    private final Context context;
    private final List<String> imageUrls;
    /**
     * The listener is optional, and taps are ignored while it is null.
     */
    private PictureClickListener pictureClickListener;

    public ContractImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setPictureClickListener(PictureClickListener listener) {
        this.pictureClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_contract_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(imageUrls.get(position)).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pictureClickListener != null) {
                    // The position is read at tap time, and it can be RecyclerView.NO_POSITION
                    // (-1) if the row is being removed.
                    pictureClickListener.onPictureClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no photos.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_contract_image);
        }
    }
}
