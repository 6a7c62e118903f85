/*
 * Fills a RecyclerView with one row per ElectricityQuery, showing its date and three amount
 * descriptions on alternating white and title-colored backgrounds. onCreateViewHolder inflates the
 * row layout and wraps it in ItemViewHolder, whose fields ButterKnife fills. onBindViewHolder then
 * writes the list entry at that position into those fields. The list is held by reference, and
 * setData swaps it and redraws every row. A row click is passed to OnItemClickListener with its
 * position only when that field is non-null.
 */
package com.oblabex.renter.business.smarthome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.model.smarthome.ElectricityQuery;

import java.util.List;

public class ElectricityInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Receives row clicks; the click handler checks it for null, so rows do nothing on tap while
     * it is unset.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Backing rows, shared with the caller; getItemCount treats null as an empty list.
     */
    private List<ElectricityQuery> queries;

    public ElectricityInfoAdapter(Context context, List<ElectricityQuery> queries) {
        this.context = context;
        this.queries = queries;
    }

    @Override
    public int getItemCount() {
        return queries == null ? 0 : queries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guards the get below against a null or empty list; with a count of zero RecyclerView
        // does not normally ask for a bind.
        if (queries != null && queries.size() > 0) {
            if (holder instanceof ItemViewHolder) {
                ElectricityQuery data = queries.get(position);
                int bgColor = ContextCompat.getColor(context, R.color.title_bg);
                int whiteColor = ContextCompat.getColor(context, R.color.white);
                // Even positions get white and odd ones the title color, so rows 0, 2 and 4 are
                // white and rows 1 and 3 are shaded. The color is set on every bind because a
                // recycled holder keeps the background of its previous row.
                if(position % 2 == 0){
                    ((ItemViewHolder) holder).llRoot.setBackgroundColor(whiteColor);
                }else {
                    ((ItemViewHolder) holder).llRoot.setBackgroundColor(bgColor);
                }
                ((ItemViewHolder) holder).tvDate.setText(data.date);
                // Each amount is written when its description is non-empty, and cleared otherwise.
                if(!TextUtils.isEmpty(data.consuAmtDesc)){
                    ((ItemViewHolder) holder).tvRoomElectricity.setText(data.consuAmtDesc);
                } else {
                    ((ItemViewHolder) holder).tvRoomElectricity.setText("");
                }
                if(!TextUtils.isEmpty(data.poolAmtDesc)){
                    ((ItemViewHolder) holder).tvPublicElectricity.setText(data.poolAmtDesc);
                } else {
                    ((ItemViewHolder) holder).tvPublicElectricity.setText("");
                }
                if(!TextUtils.isEmpty(data.totalAmtDesc)){
                    ((ItemViewHolder) holder).tvDayElectricity.setText(data.totalAmtDesc);
                } else {
                    ((ItemViewHolder) holder).tvDayElectricity.setText("");
                }

                // A new listener is attached on each bind, replacing the one from the holder's
                // previous row; it reports the position captured when this row was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_electricity_info, parent, false);
        return new ItemViewHolder(inflate);
    }

    /**
     * Stores the given list itself rather than a copy; notifyDataSetChanged then rebinds every
     * visible row against it.
     */
    public void setData(List<ElectricityQuery> queries){
        this.queries = queries;
        notifyDataSetChanged();
    }

    /**
     * Holds the row views; ButterKnife.bind in the constructor fills the annotated fields from the
     * inflated row, so they can be used as soon as the holder exists.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_room_electricity)
        TextView tvRoomElectricity;
        @BindView(R.id.tv_public_electricity)
        TextView tvPublicElectricity;
        @BindView(R.id.tv_day_electricity)
        TextView tvDayElectricity;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for row taps, given the tapped view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
