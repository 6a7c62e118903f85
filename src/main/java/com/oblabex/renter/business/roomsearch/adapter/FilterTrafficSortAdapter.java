/*
 * Shows sort options as text rows and colours the one whose type matches selectedType. The
 * onBindViewHolder override casts each item to BaseCondition and passes it to bindSortItem. That
 * method sets the name and uses orange_light for the match and tx_color_gray for every other row.
 * setSelectedType changes the match and rebinds all rows.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.model.roomsearch.BaseCondition;

import java.util.List;

public class FilterTrafficSortAdapter extends BaseRecyclerAdapter {
    private Context mContext;
    /**
     * Compared with each condition's getType() as a string; a null or empty value leaves every row
     * in tx_color_gray.
     */
    private String selectedType;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object t, int position) {
            bindSortItem((ItemViewHolder) holder, (BaseCondition) t, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FilterTrafficSortAdapter(Context context,List<BaseCondition> sortItems,String type) {
        super(context);
        // The list reference is stored as given, not copied.
        this.items=sortItems;
        this.mContext=context;
        this.selectedType=type;
    }

    public void setSelectedType(String type){
        this.selectedType=type;
        // Rebinding every row recolours both the old match and the new one.
        notifyDataSetChanged();
    }

    public void bindSortItem(ItemViewHolder holder, BaseCondition baseCondition,int position){
            holder.mTvName.setText(baseCondition.getName());
            // Every branch sets a colour, so a reused row never keeps an earlier highlight.
            if(!TextUtils.isEmpty(selectedType)){
                // For example, a type of 2 becomes "2", and only a selectedType of "2" gives the
                // row orange_light.
                if(TextUtils.equals(String.valueOf(baseCondition.getType()),selectedType)){
                    holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.orange_light));
                }else{
                    holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.tx_color_gray));
                }
            }else{
                holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.tx_color_gray));
            }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_filter_traffict_sort, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
