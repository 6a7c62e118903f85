/*
 * Recycler adapter for Area items that shows each area's name and marks at most one row as
 * selected. The base adapter passes each item to onBindViewHolder, which renders it through
 * bindArea. select and clearSelection edit a position-keyed selection map that bindArea reads on
 * every bind.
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
import com.oblabex.renter.model.roomsearch.Area;
import com.oblabex.renter.util.CommonUtils;

public class AreaAdapter extends BaseRecyclerAdapter2 {

    /**
     * Maps position to selected flag; a position that was never put reads as false.
     */
    private SparseBooleanArray selection = new SparseBooleanArray();

    public AreaAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object t, int position) {
        bindArea((MyViewHolder) holder, (Area) t, position);
    }

    public void bindArea(MyViewHolder myViewHolder, Area area, int position) {
        // A blank name leaves the earlier text of a recycled view unchanged.
        if (!TextUtils.isEmpty(area.areaName)) {
            myViewHolder.tv.setText(area.areaName);
        }
        boolean selected = selection.get(position);
        myViewHolder.tv.setSelected(selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_map_filter_text, null);
        // Inflating with a null parent leaves the view without layout params, so fixed 90 by 48 dp
        // RecyclerView params are set here.
        view.setLayoutParams(new RecyclerView.LayoutParams(CommonUtils.dip2px(context, 90.0F), CommonUtils.dip2px(context, 48.0F)));
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    public void select(int position, boolean selected) {
        // Clearing first keeps the selection single: selecting row 3 after row 1 leaves only row
        // 3, and select(n, false) empties it. Rows redraw only when they are rebound, which this
        // method does not trigger.
        selection.clear();
        selection.put(position, selected);
    }

    public void clearSelection() {
        selection.clear();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv)
        TextView tv;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
