/*
 * Shows district names as fixed-height text rows, with at most one marked selected. The selection
 * lives in a SparseBooleanArray keyed by position and is read by bindDistrict each time a row is
 * bound. bindItem and onCreateItemViewHolder only cast and forward to the typed methods.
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
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.util.DisplayUtil;

public class DistrictAdapter extends BaseRecyclerAdapter2 {
    /**
     * Holds at most one entry, since setSelectedPosition clears it first; absent positions read as
     * false.
     */
    private SparseBooleanArray checkedPositions = new SparseBooleanArray();

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object t, int position) {
        bindDistrict((MyViewHolder) holder, (District) t, position);
    }

    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public DistrictAdapter(Context context) {
        super(context);
    }

    public void bindDistrict(MyViewHolder holder, District district, int position) {
        // Text is only replaced when the name is non-empty; otherwise a reused row keeps its old
        // label.
        if (!TextUtils.isEmpty(district.districtName)) {
            holder.tv.setText(district.districtName);
        }
        boolean checked = checkedPositions.get(position);
        holder.tv.setSelected(checked);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_map_filter_text, null);
        // A null root drops the layout root's size attributes, so the full width and the height
        // from DisplayUtil.dip2px(context, 48f) are set explicitly.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 48f)));
        return new MyViewHolder(itemView);
    }

    // Only a single position is kept selected at a time
    public void setSelectedPosition(int position, boolean isChecked) {
        // Nothing here notifies the adapter, so the selection only shows after rows are bound
        // again.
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
