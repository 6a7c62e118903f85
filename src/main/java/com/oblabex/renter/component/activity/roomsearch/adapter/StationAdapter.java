/*
 * Supplies the station grid, where each row is a fixed-size text cell showing a Station's name and
 * is highlighted when its position is the one stored as selected. The fragment sets the list and
 * calls selectPosition or clearSelection, then notifyDataSetChanged so the rows are rebound with
 * the new highlight.
 */
package com.oblabex.renter.component.activity.roomsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.model.roomsearch.Station;

public class StationAdapter extends BaseRecyclerAdapter2 {
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, Object data, int position) {
        bindStation((MyViewHolder) holder, (Station) data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Holds at most one entry, because selectPosition clears the array before it puts. Its get
     * returns false for any position that is not stored.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public StationAdapter(Context context) {
        super(context);
    }

    public void bindStation(MyViewHolder holder, Station station, int position) {
        if (!TextUtils.isEmpty(station.stationName)) {
            holder.tv.setText(station.stationName);
        }

        boolean state = selectedPositions.get(position);
        holder.tv.setSelected(state);
    }

    public StationAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_map_filter_text, null);
        // Inflating with a null parent drops the layout's root params, so each cell is given an
        // explicit size of 102 by 48 dp here.
        view.setLayoutParams(new RecyclerView.LayoutParams(CommonUtils.dpToPx(context, 102.0F), CommonUtils.dpToPx(context, 48.0F)));
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv)
        TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier selection, and passing false leaves no position highlighted, just as
     * clearSelection does.
     */
    public void selectPosition(int position, boolean selected) {
        selectedPositions.clear();
        selectedPositions.put(position, selected);
    }

    public void clearSelection() {
        selectedPositions.clear();
    }
}
