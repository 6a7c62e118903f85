/*
 * Supplies the subway line grid, one fixed-size text cell per Subway showing its name, with a
 * single remembered position drawn as selected. The fragment fills it from the processed subway
 * list in the same index order, so a clicked position indexes that list directly.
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
import com.oblabex.renter.model.roomsearch.Subway;

public class SubwayAdapter extends BaseRecyclerAdapter2 {
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, Object data, int position) {
        bindSubway((MyViewHolder) holder, (Subway) data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public SubwayAdapter(Context context) {
        super(context);
    }

    public void bindSubway(MyViewHolder holder, Subway subway, int position) {
        if (!TextUtils.isEmpty(subway.subwayName)) {
            holder.tv.setText(subway.subwayName);
        }

        // SparseBooleanArray.get gives false for positions never stored, so every row except the
        // selected one is drawn unselected.
        boolean state = selectedPositions.get(position);
        holder.tv.setSelected(state);
    }

    public SubwayAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_map_filter_text, null);
        // The cell is inflated without a parent, so its size is set here at 90 by 48 dp, narrower
        // than the station cells.
        view.setLayoutParams(new RecyclerView.LayoutParams(CommonUtils.dpToPx(context, 90.0F), CommonUtils.dpToPx(context, 48.0F)));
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
     * Only one position is kept, and the caller must notify the adapter afterwards for the rows to
     * redraw.
     */
    public void selectPosition(int position, boolean selected) {
        selectedPositions.clear();
        selectedPositions.put(position, selected);
    }
}
