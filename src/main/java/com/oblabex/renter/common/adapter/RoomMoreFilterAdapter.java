/*
 * Feeds a sectioned RecyclerView of room filters. Each top-level FilterItem becomes a section with
 * its name as the header and its children as the rows. A child whose pattern is -1 is drawn as a
 * price range bar, and every other child is drawn as a cancelable radio button. Both kinds of row
 * write user changes straight back into the FilterItem objects passed in, so the caller reads the
 * selections from the same list. setData only replaces the list, so the caller has to refresh the
 * view afterwards.
 */
package com.oblabex.renter.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.common.R;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.sectionadapter.SimpleSectionedAdapter;
import com.oblabex.renter.common.widget.CancelableRadioButton;
import com.oblabex.renter.common.widget.rangebar.RangeBar;

import java.util.List;

public class RoomMoreFilterAdapter extends SimpleSectionedAdapter<RecyclerView.ViewHolder> {

    protected Context context;
    private List<FilterItem> mData;
    /**
     * A separate view type for the range-bar row, chosen in getSectionItemViewType and checked
     * again in both onCreateItemViewHolder and onBindItemViewHolder.
     */
    private static final int TYPE_RATING = -4;

    public RoomMoreFilterAdapter(Context context, List<FilterItem> data) {
        this.context = context;
        this.mData = data;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A null list gives no sections, so this is only called for an existing section; that
        // section's children list must be non-null.
        return mData == null ? 0 : mData.get(section).children.size();
    }

    @Override
    protected int getSectionCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        return mData == null ? null : mData.get(section).name;
    }


    @Override
    protected int getSectionItemViewType(int section, int position) {
        // Only reached for rows that the section counts report, so mData is non-null here.
        FilterItem item = mData.get(section).children.get(position);
        if (item.pattern == -1) {
            return TYPE_RATING;
        } else {
            return super.getSectionItemViewType(section, position);
        }
    }

    /**
     * Only swaps the reference; call notifyDataSetChanged afterwards so the rows are redrawn from
     * the new list.
     */
    public void setData(List<FilterItem> data) {
        this.mData = data;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;

        if (itemType == TYPE_RATING) {
            View view = inflater.inflate(R.layout.layout_filter_item_rangebar, parent, false);
            holder = new RangeBarViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_room_filter, parent, false);
            holder = new FilterItemViewHolder(view);
        }

        return holder;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int section, final int position) {
        // The type is worked out again from the data rather than taken from the holder, so the
        // cast below depends on the item's pattern not changing between create and bind.
        if (TYPE_RATING == getSectionItemViewType(section, position)) {
            final RangeBarViewHolder holder = (RangeBarViewHolder) viewHolder;

            onBindBatingBarViewHolder(holder, section, position);
        } else {
            final FilterItemViewHolder holder = (FilterItemViewHolder) viewHolder;
            holder.render(mData.get(section).children.get(position).name);
            holder.setChecked(mData.get(section).children.get(position).isSelected);

            // A new listener is set on each bind, capturing that bind's section and position, so a
            // recycled button always writes to the row it currently shows.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state read here is written back to the model, so it is restored when the
                    // row is recycled and rebound.
                    boolean isChecked = holder.button.isChecked();

                    mData.get(section).children.get(position).isSelected = isChecked;
                    // single-choice section: clear the other options
                    if (isChecked && mData.get(section).pattern == 0) {
                        // Example: in a section with pattern 0 and three options, checking option
                        // 1 sets options 0 and 2 to false.
                        for (int i = 0; i < mData.get(section).children.size(); i++) {
                            if (i != position) {
                                mData.get(section).children.get(i).isSelected = false;
                            }
                        }
                        // The refresh happens only in this branch, where other buttons must be
                        // redrawn from the model; otherwise the clicked button already shows its
                        // own state.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }


    /**
     * Places the pins from the item's stored prices and fills the label, then keeps the item and
     * the label in step as the pins move.
     */
    private void onBindBatingBarViewHolder(final RangeBarViewHolder holder, final int section, final int position) {
        final RangeBar mRangeBar = holder.mRangeBar;
        final TextView txtPrice = holder.txtPrice;

        FilterItem filterItem = mData.get(section).children.get(position);
        String maxPrice = filterItem.maxPrice;
        String minPrice = filterItem.minPrice;

        int minindex;
        if (!TextUtils.isEmpty(minPrice)) {
            // Turns a price into a tick index by subtracting the tick start and dividing by the
            // interval, then truncating: with start 0 and interval 500, a min of 1200 gives 2.4,
            // so index 2.
            minindex = (int) ((double) (Float.parseFloat(minPrice) - mRangeBar.getTickStart()) / (double) mRangeBar.getTickInterval());
        } else {
            minindex = 0;
        }
        int maxindex;
        if (!TextUtils.isEmpty(maxPrice)) {
            maxindex = (int) ((double) (Float.parseFloat(maxPrice) - mRangeBar.getTickStart()) / (double) mRangeBar.getTickInterval());
        } else {
            // An empty max means no upper bound, shown with the pin on the last tick.
            maxindex = mRangeBar.getTickCount() - 1;
        }

        // The pins move only when the indices are in order; otherwise the bar keeps the pins it
        // already had.
        if (maxindex >= minindex) {
            mRangeBar.setRangePinsByIndices(minindex, maxindex);
        }
        // Only null is checked here, so an empty string is shown as the currency sign alone.
        if (minPrice == null) {
            minPrice = "0";
        } else {
            minPrice = "¥" + minPrice;
        }
        if (maxPrice == null) {
            maxPrice = "不限";
        } else {
            maxPrice = "¥" + maxPrice;
        }

        txtPrice.setText(mRangeBar.getContext().getString(R.string.common_price_range, minPrice, maxPrice));

        // The item is kept on the bar's tag, and the listener reads it from there each time the
        // pins move.
        mRangeBar.setTag(filterItem);
        mRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                FilterItem filterItem1 = (FilterItem) rangeBar.getTag();
                String minPrice;
                String maxPrice;
                // A pin at either end of the bar means no bound on that side, which is stored as
                // null.
                if (leftPinIndex == 0)
                    minPrice = null;
                else
                    minPrice = leftPinValue;
                if (rightPinIndex == rangeBar.getTickCount() - 1) {
                    maxPrice = null;
                } else {
                    maxPrice = rightPinValue;
                }
                // When both pins sit at the same end there is no usable range, so both bounds are
                // cleared: on a bar with 10 ticks, pins 9 and 9 store null and null, and the label
                // shows 0 and the unbounded text.
                if ((leftPinIndex == 0 && rightPinIndex == 0) || leftPinIndex == rangeBar.getTickCount() - 1 && rightPinIndex == rangeBar.getTickCount() - 1) {
                    minPrice = null;
                    maxPrice = null;
                }
                // Storing null matches what the bind step reads: on rebind, a null min goes to
                // index 0 and a null max goes to the last tick.
                filterItem1.minPrice = minPrice;
                filterItem1.maxPrice = maxPrice;
                if (minPrice == null) {
                    minPrice = "0";
                } else {
                    minPrice = "¥" + minPrice;
                }
                if (maxPrice == null) {
                    maxPrice = "不限";
                } else {
                    maxPrice = "¥" + maxPrice;
                }
                txtPrice.setText(rangeBar.getContext().getString(R.string.common_price_range, minPrice, maxPrice));
            }
        });
    }

    /**
     * Holder for the price row; ButterKnife.bind fills both fields, and the inflated layout must
     * contain both ids.
     */
    static class RangeBarViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.common_txt_price)
        TextView txtPrice;
        @BindView(R.id.common_rangebar)
        RangeBar mRangeBar;

        public RangeBarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a radio-button row; the adapter sets the click listener on button directly during
     * bind.
     */
    class FilterItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.crb_filter)
        CancelableRadioButton button;

        public FilterItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void render(String name) {
            button.setText(name);
        }

        public void setChecked(boolean isChecked) {
            button.setChecked(isChecked);
        }
    }
}
