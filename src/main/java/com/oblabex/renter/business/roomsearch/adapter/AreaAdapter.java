/*
 * Lists area names as fixed-height text rows and marks at most one of them as selected. The
 * selected position is kept in a SparseBooleanArray and read by bindArea each time a row is bound.
 * The bindItem override and onCreateItemViewHolder only cast and forward to the typed bindArea and
 * createItemViewHolder.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.util.DisplayUtil;

public class AreaAdapter extends BaseRecyclerAdapter2 {
    /**
     * Keys are adapter positions, and a missing key reads as false, so every row starts
     * unselected.
     */
    private SparseBooleanArray checkedPositions = new SparseBooleanArray();

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object t, int position) {
        bindArea((MyViewHolder) holder, (Area) t, position);
    }

    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public AreaAdapter(Context context) {
        super(context);
    }

    public void bindArea(MyViewHolder holder, Area area, int position) {
        // An empty name leaves whatever text the reused view already shows.
        if (!TextUtils.isEmpty(area.areaName)) {
            holder.tv.setText(area.areaName);
        }
        boolean checked = checkedPositions.get(position);
        holder.tv.setSelected(checked);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_map_filter_text, null);
        // Inflating with a null root drops the layout root's own size attributes, so the size is
        // set here: full width and a height from DisplayUtil.dip2px(context, 48f).
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 48f)));
        return new MyViewHolder(itemView);
    }

    // Only a single position is kept selected at a time
    public void setSelectedPosition(int position, boolean isChecked) {
        // Neither this method nor clearSelection refreshes any rows, so the new state only shows
        // once rows are bound again.
        checkedPositions.clear();
        checkedPositions.put(position, isChecked);
    }

    public void clearSelection() {
        checkedPositions.clear();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
