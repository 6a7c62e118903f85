/*
 * Base class for single-layout vlayout section adapters: each adapter has one item list, one view
 * type and one layout helper. vlayout's DelegateAdapter binds rows through
 * onBindViewHolderWithOffset, which records the offset and hands the item at that position to the
 * subclass's convert; the plain onBindViewHolder is left empty. addItems replaces the list, while
 * addItemsMore and addItem append to it. Each of these calls refreshes the whole adapter with
 * notifyDataSetChanged.
 */
package com.oblabex.renter.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout adapter基类，单Type
 *
 * @param <T>
 */
public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    private int mLayoutId = -1;
    private int mViewType = -1;
    private List<T> mData = new ArrayList<>();
    private LayoutHelper mLayoutHelper;
    /**
     * 头部布局大小
     */
    protected int mOffsetTotal;

    /**
     * 构造函数，viewType使用默认值，不区分item布局类型
     *
     * @param layoutId      item布局id
     * @param layoutHelper  item布局样式
     */
    public BaseDelegateAdapter(@LayoutRes int layoutId, @NonNull LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
        // The layout id doubles as the view type. Two adapters built with this constructor from
        // the same layout therefore report the same type; the three-argument constructor keeps
        // them apart.
        mViewType = mLayoutId;
    }

    /**
     * 构造函数
     *
     * @param layoutId      item布局id
     * @param layoutHelper  item布局样式
     * @param viewType      item布局类型
     */
    public BaseDelegateAdapter(@LayoutRes int layoutId, @NonNull LayoutHelper layoutHelper,
                               int viewType) {
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
        mViewType = viewType;
    }

    /**
     * 填充item数据逻辑
     *
     * @param holder item viewHolder
     * @param data   item数据
     */
    protected abstract void convert(BaseViewHolder holder, T data, int position);

    public void addItem(T data) {
        addItem(data, false);
    }

    /**
     * Replaces rather than appends. A null or empty list leaves the adapter empty, and the refresh
     * is sent in every case.
     */
    public void addItems(List<T> data) {
        mData.clear();
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItemsMore(List<T> data) {
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        // No refresh is sent when there is nothing to clear.
        if (!mData.isEmpty()) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        return mData.get(position);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder itemHolder, int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(BaseViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // offsetTotal is the adapter's start position in the combined list as passed in by
        // vlayout, kept so convert can use it. When the list is empty, convert receives null data.
        mOffsetTotal = offsetTotal;
        convert(holder, !mData.isEmpty() ? mData.get(position) : null, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only this adapter's own view type is inflated here; any other type is left to the
        // superclass.
        if (viewType == mViewType) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId,
                    parent, false));
        }

        return (BaseViewHolder) super.createViewHolder(parent, viewType);
    }

    public void addItem(T item, boolean isReFresh) {
        // With isReFresh true the list ends up holding just this item, e.g. [a, b] becomes [x]. A
        // null item is never added, so addItem(null, true) simply empties the list.
        if (isReFresh) {
            mData.clear();
        }
        if (item != null) {
            mData.add(item);
        }
        notifyDataSetChanged();
    }

    public LayoutHelper getLayoutHelper() {
        return mLayoutHelper;
    }

    public void setLayoutHelperCount(int count) {
        if (mLayoutHelper != null) {
            // Changes only the count the layout helper works with; getItemCount still reports
            // mData.size().
            mLayoutHelper.setItemCount(count);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


}
