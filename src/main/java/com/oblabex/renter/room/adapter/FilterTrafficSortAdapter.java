/*
 * Lists filter conditions as rows of names and colours the row whose type matches the selected
 * type. The selection is held as a string and compared with String.valueOf of each condition's
 * type, so a condition of type 2 matches the selection "2". Rows are inflated from
 * item_filter_traffict_sort. setSelectedType changes the highlight and redraws every row; setData
 * hands a new list to replaceData.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.data.model.BaseCondition;

import java.util.List;

public class FilterTrafficSortAdapter extends SimpleRecyclerAdapter<BaseCondition, FilterTrafficSortAdapter.ItemViewHolder> {

    private Context context;
    private String selectedType;

    public FilterTrafficSortAdapter(Context context, List<BaseCondition> data, String selectedType) {
        super(context);
        // Keeps a reference to the caller's list rather than a copy.
        this.mData = data;
        this.context = context;
        this.selectedType = selectedType;
    }

    @Override
    public void onBindItemHolder(ItemViewHolder holder, BaseCondition baseCondition, int position) {
        holder.mTvName.setText(baseCondition.getName());
        // A null or empty selection matches nothing, so every row takes the gray text colour.
        if (!TextUtils.isEmpty(selectedType)) {
            // Types are turned into text before they are compared; for example a type of 3 becomes
            // "3" and matches only the selection "3".
            if (TextUtils.equals(String.valueOf(baseCondition.getType()), selectedType)) {
                holder.mTvName.setTextColor(context.getResources().getColor(R.color.orange_light));
            } else {
                holder.mTvName.setTextColor(context.getResources().getColor(R.color.tx_color_gray));
            }
        } else {
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.tx_color_gray));
        }
    }

    @Override
    public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // A view inflated with a null parent gets no layout params from its XML, so a full-width,
        // wrap-height set is attached here.
        View view = View.inflate(context, R.layout.item_filter_traffict_sort, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor below.
         */
        @BindView(3891)
        TextView mTvName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old highlight is cleared and the new one is
     * drawn.
     */
    public void setSelectedType(String type) {
        selectedType = type;
        notifyDataSetChanged();
    }

    /** Shows these options in place of the present ones. */
    public void setData(List<BaseCondition> conditions) {
        replaceData(conditions);
    }
}
