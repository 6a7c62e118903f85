/*
 * A titled, horizontally scrolling list whose rows all use one layout taken from the item_layout
 * attribute. The list sets no row content itself; each row is filled by the listener given to
 * setOnBindViewListener, and setData replaces the whole list. The row layout id is also used as
 * the view type, so several of these lists can share a recycled-view pool through
 * setExternalRecycledViewPool.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.common.R;

import java.util.List;

/**
 * 带标题的横向RecyclerView
 */
public class ScrollColumnLayout<T> extends FrameLayout {

    /**
     * Row layout resource from item_layout; it is 0 when the attribute is not set.
     */
    private int layoutId = 0;
    private TextView titleView;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    private OnBindViewListener<T> mListener;

    /**
     * Only XML-style constructors exist, so the attributes supply the row layout.
     */
    public ScrollColumnLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public ScrollColumnLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollColumnLayout);
        layoutId = a.getResourceId(R.styleable.ScrollColumnLayout_item_layout, 0);
        a.recycle();
        inflate(context, R.layout.layout_scroll_column, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleView = (TextView) findViewById(R.id.tvTitle_col);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        // Spacing between rows comes from BlankItemDecoration, with its sizes converted from dp to
        // pixels for this device.
        BlankItemDecoration itemDecoration = new BlankItemDecoration(0, DensityUtil.dp2px(context, 2.0F)
                , true).lastItemBottomSpace(DensityUtil.dp2px(context, 5.0F));
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new BaseQuickAdapter<T, BaseViewHolder>(layoutId) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                // Without a listener, rows are shown exactly as inflated.
                if (mListener != null) {
                    mListener.onBindView(helper, item);
                }
            }

            // Every row reports the layout id as its view type. A shared pool keyed by type
            // therefore keeps apart holders from lists that use different row layouts.
            @Override
            protected int getDefItemViewType(int position) {
                return layoutId;
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 获取adapter
     */
    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    /**
     * 为整个recycleView赋值
     */
    public void setData(List<T> datas) {
        // Replaces the adapter's whole list with the given one.
        mAdapter.setNewData(datas);
    }

    public void setExternalRecycledViewPool(RecyclerView.RecycledViewPool pool) {
        mRecyclerView.setRecycledViewPool(pool);
    }

    public void setOnBindViewListener(OnBindViewListener<T> listener) {
        this.mListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface OnBindViewListener<T> {
        void onBindView(BaseViewHolder helper, T item);
    }
}
