/*
 * Binds recommended brands into RecyclerView cells, each showing a Glide-loaded logo and a name.
 * Taps and long taps are sent to an optional OnItemClickListener with the position the cell holds
 * at the moment of the touch. The listener can be set or replaced at any time, since the click
 * handlers read the field when fired.
 */
package com.oblabex.renter.business.brands.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.model.brands.PreferredBrandRecommend;

import java.util.List;

/**
 * The recommended brands of the brands page, one cell per brand (logo and name); a tap or long tap
 * on a cell goes to the OnItemClickListener with the cell's position.
 */
public class PreferredBrandRecommendAdapter extends RecyclerView.Adapter<PreferredBrandRecommendAdapter.ItemViewHolder> {

    private final Context context;
    /**
     * The list is not copied, so changes to it need the usual RecyclerView notify calls.
     */
    private final List<PreferredBrandRecommend> list;
    /**
     * May stay null; the clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public PreferredBrandRecommendAdapter(Context context, List<PreferredBrandRecommend> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_preferred_brand_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Glide shows the placeholder until the logo loads, and also while a reused cell's new
        // image is loading.
        PreferredBrandRecommend brand = list.get(position);
        holder.name.setText(brand.brandName);
        Glide.with(context).load(brand.brandLogoImageUrl).placeholder(R.mipmap.ic_no_img).into(holder.logo);
        // getAdapterPosition gives the cell's current position at click time, which can differ
        // from the bound position after inserts or removals.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        // Returning true consumes the long press, so it does not also fire the tap, even with no
        // listener set.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return list == null ? 0 : list.size();
    }

    /**
     * Implementers receive the tapped view and its position.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Looks up the views once per holder, so binding does not search the layout again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final ImageView logo;
        final TextView name;

        ItemViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
