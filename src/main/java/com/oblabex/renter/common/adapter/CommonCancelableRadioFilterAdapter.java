/*
 * Sectioned filter list in which each FilterItem in mData is a section: its name is the header and
 * its children are the rows. Children whose pattern is -1 are shown as a price range bar; all
 * others are shown as cancelable radio buttons. User input is written straight back into the
 * FilterItem objects of the list passed in, so the caller reads the chosen filters from its own
 * list. setData swaps the list reference without notifying. In a section whose pattern is 0,
 * checking one child unchecks its siblings.
 */
package com.oblabex.renter.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.common.R;
import com.oblabex.renter.common.groupadapter.SimpleGroupAdapter;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.widget.CancelableRadioButton;
import com.oblabex.renter.common.widget.rangebar.RangeBar;

import java.util.List;

/**
 * FilterView的适配器
 *
 */
public class CommonCancelableRadioFilterAdapter extends SimpleGroupAdapter<RecyclerView.ViewHolder> {
    /**
     * 价格区间条目的viewType
     */
    private static final int TYPE_RATING = -4;

    protected Context context;
    private List<FilterItem> mData;

    public CommonCancelableRadioFilterAdapter(Context context, List<FilterItem> list) {
        super();
        this.context = context;
        mData = list;
    }

    @Override
    protected int getSectionCount() {
        // A null list gives no sections and, in the next method, no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return mData == null ? 0 : mData.get(section).children.size();
    }

    @Override
    protected boolean getSectionHeaderTopLine(int section) {
        return true;
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        return mData == null ? null : mData.get(section).name;
    }

    @Override
    protected int getSectionItemViewType(int section, int position) {
        // Only a child with pattern -1 is mapped to the range-bar type. Every other child keeps
        // the superclass type, which onCreateItemViewHolder turns into the radio layout.
        if (mData.get(section).children.get(position).pattern == -1) {
            return TYPE_RATING;
        }
        return super.getSectionItemViewType(section, position);
    }

    class FilterItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(2458)
        CancelableRadioButton button;

        public FilterItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void render(String name) {
            button.setText(name);
        }

        public void setChecked(boolean isChecked) {
            button.setChecked(isChecked);
        }
    }

    static class RangeBarViewHolder extends RecyclerView.ViewHolder {

        @BindView(2448)
        TextView txtPrice;
        @BindView(2447)
        RangeBar mRangeBar;

        public RangeBarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private void onBindBatingBarViewHolder(RangeBarViewHolder viewHolder, final int section, final int position) {
        final RangeBar mRangeBar = viewHolder.mRangeBar;
        final TextView txtPrice = viewHolder.txtPrice;
        FilterItem item = mData.get(section).children.get(position);
        String maxPrice = item.maxPrice;
        String minPrice = item.minPrice;
        int minIndex = 0;
        // The defaults cover the whole bar, from the first tick to the last. A price becomes a
        // tick index as (price - tickStart) / tickInterval, truncated toward zero. With tickStart
        // 0 and interval 500, "1500" gives index 3 and "1700" also gives 3. A non-numeric price
        // string throws NumberFormatException.
        int maxIndex = mRangeBar.getTickCount() - 1;
        if (!TextUtils.isEmpty(minPrice)) {
            minIndex = (int) ((Float.parseFloat(minPrice) - mRangeBar.getTickStart()) / mRangeBar.getTickInterval());
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            maxIndex = (int) ((Float.parseFloat(maxPrice) - mRangeBar.getTickStart()) / mRangeBar.getTickInterval());
        }
        // The pins are moved only when the range is in order; otherwise the bar keeps the pins it
        // already had.
        if (maxIndex >= minIndex) {
            mRangeBar.setRangePinsByIndices(minIndex, maxIndex);
        }
        // A missing bound shows as "0" or "不限"; a present bound shows as the price with a ¥
        // prefix. For example, minPrice "1000" with no maxPrice passes ¥1000 and 不限 into the range
        // string.
        String temp_lower = "0";
        String temp_upper = "不限";
        if (minPrice != null) {
            temp_lower = "¥" + minPrice;
        }
        if (maxPrice != null) {
            temp_upper = "¥" + maxPrice;
        }
        txtPrice.setText(mRangeBar.getContext().getString(R.string.common_price_range, temp_lower, temp_upper));
        // The item is stored on the view and read back inside the listener, so a recycled bar
        // always writes into the item it was last bound to.
        mRangeBar.setTag(item);
        mRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBarView, int start, int end, String minValue, String maxValue) {
                FilterItem tag = (FilterItem) rangeBarView.getTag();
                // A pin on the first tick means no lower bound, and a pin on the last tick means
                // no upper bound, so those ends are stored as null.
                if (start == 0) {
                    minValue = null;
                }
                if (end == rangeBarView.getTickCount() - 1) {
                    maxValue = null;
                }
                if ((start == 0 && end == 0) || (start == rangeBarView.getTickCount() - 1 && end == rangeBarView.getTickCount() - 1)) {
                    tag.minPrice = null;
                    tag.maxPrice = null;
                }
                tag.minPrice = minValue;
                tag.maxPrice = maxValue;
                String temp_lower = "0";
                String temp_upper = "不限";
                if (minValue != null) {
                    temp_lower = "¥" + minValue;
                }
                if (maxValue != null) {
                    temp_upper = "¥" + maxValue;
                }
                txtPrice.setText(rangeBarView.getContext().getString(R.string.common_price_range, temp_lower, temp_upper));
            }
        });
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int section, final int position) {
        // The view type fixes which holder class the recycled view has, so the casts below match
        // what onCreateItemViewHolder created.
        if (TYPE_RATING == getSectionItemViewType(section, position)) {
            onBindBatingBarViewHolder((RangeBarViewHolder) viewHolder, section, position);
            return;
        }

        final FilterItemViewHolder holder = (FilterItemViewHolder) viewHolder;
        // The transparent drawable hides the button's radio indicator, so only the text is shown.
        holder.button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

        holder.render(mData.get(section).children.get(position).name);
        holder.setChecked(mData.get(section).children.get(position).isSelected);

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's checked state after the click is copied into the item. section and
                // position are the values captured when this row was bound.
                boolean isChecked = holder.button.isChecked();
                mData.get(section).children.get(position).isSelected = isChecked;
                // Only when checking, and only in a single-choice section (pattern 0), are all
                // siblings unchecked and the whole list redrawn. Unchecking, or a click in any
                // other section, changes just this item and sends no refresh.
                if (isChecked && mData.get(section).pattern == 0) {

                    for (int i = 0; i < mData.get(section).children.size(); i++) {

                        if (i != position) {
                            mData.get(section).children.get(i).isSelected = false;
                        }
                    }

                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The range-bar type gets its own layout; every other view type falls through to the
        // radio-button layout.
        if (viewType == TYPE_RATING) {
            View view = inflater.inflate(R.layout.item_common_filter_rangebar, parent, false);
            return new RangeBarViewHolder(view);
        }

        View view = inflater.inflate(R.layout.item_common_cancelable_radio_filter, parent, false);
        return new FilterItemViewHolder(view);
    }

    public void setData(List<FilterItem> data) {
        mData = data;
    }
}
