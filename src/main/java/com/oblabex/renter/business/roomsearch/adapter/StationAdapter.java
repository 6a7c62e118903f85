/*
 * Lists subway stations as full-width, 48dp text rows, with at most one row marked selected.
 * BaseRecyclerAdapter2 passes each item to bindItem, which casts it to Station. Selection is
 * stored by position. setSelectedPosition and clearSelection change only that store, so the caller
 * must refresh the list to show the change.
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
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.util.DisplayUtil;

public class StationAdapter extends BaseRecyclerAdapter2 {

    /**
     * Keyed by adapter position, not by station.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public StationAdapter(Context context) {
        super(context);
    }

    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        bindStation((MyViewHolder) holder, (Station) item, position);
    }

    public void bindStation(MyViewHolder holder, Station item, int position) {

        // An empty or null name leaves the TextView's current text unchanged.
        if (!TextUtils.isEmpty(item.stationName)) {
            holder.tv.setText(item.stationName);
        }

        // SparseBooleanArray.get returns false for positions not in the array, so unselected rows
        // need no entry.
        boolean selected = selectedPositions.get(position);
        holder.tv.setSelected(selected);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no root, so full-width, 48dp RecyclerView params are set
        // explicitly.
        View viewRoot = View.inflate(parent.getContext(), R.layout.item_map_filter_text, null);
        int height = DisplayUtil.dip2px(context, 48.0f);
        viewRoot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        MyViewHolder holder = new MyViewHolder(viewRoot);
        return holder;
    }

    /**
     * Clearing first keeps at most one entry. For example, selecting 3 and then 5 leaves only 5.
     * Passing false leaves no position selected.
     */
    public void setSelectedPosition(int position, boolean isChecked) {
        selectedPositions.clear();
        selectedPositions.put(position, isChecked);
    }

    public void clearSelection() {
        selectedPositions.clear();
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
