/*
 * A white, single-selection list of filter items. It builds a RecyclerView with inset dividers and
 * an adapter that binds each FilterItem's name and isSelected flag to a CheckedTextView. A row
 * click rewrites the flags on the items themselves, refreshes the list, then forwards the click to
 * the listener set from outside. reset clears every flag.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.lib.mgutils.DensityUtils;
import com.oblabex.renter.base.widget.divider.HorizontalDividerItemDecoration;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.model.FilterItem;

import java.util.List;

/**
 * 可选定的ListView
 *
 */

public class CheckableListView extends LinearLayout {

    /**
     * Created in setupView, which each constructor calls, so setData, reset and clicks always have
     * an adapter.
     */
    private BaseQuickAdapter<FilterItem, BaseViewHolder> mAdapter;
    private BaseQuickAdapter.OnItemClickListener mItemClickListener;

    public CheckableListView(Context context) {
        super(context);
        setupView(context);
    }

    public CheckableListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public CheckableListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void setupView(Context context) {
        setBackgroundResource(R.color.white);
        RecyclerView recyclerView = new RecyclerView(context);
        addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Dividers are 1 pixel thick and inset 20dp on both sides.
        int dividerWidth = 1;
        int dividerMargin = DensityUtils.dp2px(context, 20);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .margin(dividerMargin, dividerMargin)
                .colorResId(R.color.divider_light).size(dividerWidth).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.checkable_list_item) {
            @Override
            protected void convert(BaseViewHolder holder, FilterItem item) {
                CheckedTextView cb = holder.getView(R.id.tv);
                cb.setText(item.name);
                cb.setChecked(item.isSelected);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection matches by name, so every item whose name equals the clicked one
                // becomes selected and all others are cleared. The clicked item's name must not be
                // null for the equals call.
                List<FilterItem> data = mAdapter.getData();
                FilterItem item = data.get(position);
                for (FilterItem i : data) {
                    i.isSelected = item.name.equals(i.name);
                }
                // A full refresh is needed because the previously selected row, anywhere in the
                // list, also changes.
                mAdapter.notifyDataSetChanged();
                // The outside listener runs after the flags are updated, so it sees the new
                // selection.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(adapter, view, position);
                }
            }
        });
        mAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Clears the flags on the current data without calling the outside listener.
     */
    public void reset() {
        for (FilterItem item : mAdapter.getData()) {
            item.isSelected = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setData(List<FilterItem> data) {
        // The FilterItem objects passed in are the ones whose isSelected flags later clicks and
        // reset change.
        mAdapter.setNewData(data);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
