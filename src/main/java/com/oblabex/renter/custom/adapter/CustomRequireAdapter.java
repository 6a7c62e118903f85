/*
 * Binds FilterItem options to CancelableRadioButton rows through BaseQuickAdapter and keeps the
 * chosen state in each item's isSelected flag rather than in the views. A click copies the
 * button's checked state into its item. When the item becomes checked, the click notifies the
 * listener, and an item with pattern 0 also clears every other item's flag and redraws the list.
 * clearSelection resets all flags, and getSelectedValues collects the values of the selected
 * items.
 */
package com.oblabex.renter.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.widget.CancelableRadioButton;

import java.util.ArrayList;
import java.util.List;

public class CustomRequireAdapter extends BaseQuickAdapter<FilterItem, CustomRequireAdapter.FilterViewHolder> {
    public OnFilterItemSelectedListener listener;

    public interface OnFilterItemSelectedListener {
        void onItemSelected(FilterItem item);
    }

    public void setListener(OnFilterItemSelectedListener listener) {
        this.listener = listener;
    }

    public CustomRequireAdapter(Context context, @Nullable List<FilterItem> items) {
        super(R.layout.item_common_cancelable_radio_filter, items);
        // Sets the base adapter's mContext field directly from the given context.
        this.mContext = context;
    }

    @Override
    protected void convert(final FilterViewHolder holder, final FilterItem item) {
        if (item == null || holder == null) {
            return;
        }
        // A transparent drawable replaces the radio indicator, so no radio circle is drawn next to
        // the text.
        holder.radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        holder.render(item.name);
        // The checked state comes from the item on every bind, so a recycled holder shows the
        // model's flag, not the previous row's state.
        holder.setChecked(item.isSelected);

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read after the click has toggled the button. If the button ends up unchecked,
                // the item stores false and the listener is not called.
                boolean isCheck = holder.radioButton.isChecked();
                item.isSelected = isCheck;
                if (isCheck) {
                    if (listener != null) {
                        listener.onItemSelected(item);
                    }
                    // 如果是单选的,选中一个就把其余的设为未选中状态
                    if (item.pattern == 0) {
                        for (int i = 0; i < mData.size(); i++) {
                            // The clicked row is matched by layout position. With three items,
                            // clicking position 1 clears items 0 and 2, whatever their own pattern
                            // is.
                            if (i != holder.getLayoutPosition()) {
                                mData.get(i).isSelected = false;
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void clearSelection() {
        // A null or empty list is left alone and nothing is redrawn.
        if (mData != null && mData.size() > 0) {
            for (FilterItem item : mData) {
                if (item.isSelected) {
                    item.isSelected = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    public List<String> getSelectedValues() {
        List<String> itemValue = new ArrayList<>();
        for (FilterItem filterItem : mData) {
            // Selected items with a null or empty value are skipped, so the result can be shorter
            // than the number of checked rows.
            if (filterItem.isSelected && !TextUtils.isEmpty(filterItem.value)) {
                itemValue.add(filterItem.value);
            }
        }
        return itemValue;
    }

    class FilterViewHolder extends BaseViewHolder {

        CancelableRadioButton radioButton;

        public FilterViewHolder(View itemView) {
            super(itemView);
            radioButton = (CancelableRadioButton) itemView.findViewById(R.id.crb_filter);
        }

        public void render(String text) {
            radioButton.setText(text);
        }

        public void setChecked(boolean isChecked) {
            radioButton.setChecked(isChecked);
        }
    }
}
