/*
 * Puts a horizontally scrolling RecyclerView into a single vlayout row. The outer list never holds
 * real data: setData stores the placeholder TAG string as its only item, so the row appears
 * exactly once. The actual items go to an inner BaseQuickAdapter, whose rows subclasses fill
 * through the two-argument convert. Setting null or empty data removes the row and empties the
 * inner adapter.
 */
package com.oblabex.renter.common.adapter;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.renter.base.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;

import java.util.List;

/**
 * 内嵌横向recycleView item
 *
 * @param <T>
 */
public abstract class HorizontalRVDelegateAdapter<T> extends BaseDelegateAdapter<String> {
    private BaseQuickAdapter<T, BaseViewHolder> mBaseQuickAdapter;
    private Context mContext;
    private RecyclerView.RecycledViewPool mViewPool;
    private static final String TAG = "HorizontalRVDelegateAda";

    /**
     * @param context
     * @param type                   viewType
     * @param layoutId               内部Item的布局资源文件
     * @param horizontalRVItemViewType 内部Item的viewType
     * @param viewPool               设置这个横向RV的RecyclerView.r，用于共享
     */
    public HorizontalRVDelegateAdapter(Context context, int type,
                                       @IdRes int layoutId,
                                       int horizontalRVItemViewType,
                                       RecyclerView.RecycledViewPool viewPool) {
        super(R.layout.vlayout_item_rv, new LinearLayoutHelper(), type);
        mViewPool = viewPool;
        mContext = context;
        // Every inner item reports the same view type, horizontalRVItemViewType. The shared view
        // pool uses that type as its key when handing holders between horizontal lists.
        mBaseQuickAdapter = new BaseQuickAdapter<T, BaseViewHolder>(layoutId) {
            @Override
            protected int getDefItemViewType(int position) {
                return horizontalRVItemViewType;
            }

            @Override
            protected void convert(BaseViewHolder helper, T item) {
                HorizontalRVDelegateAdapter.this.convert(helper, item);
            }
        };

    }

    public abstract void convert(BaseViewHolder helper, T item);

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        RecyclerView recyclerView = holder.getView(R.id.rv);
        // Setup runs once per inflated row. A later bind finds the adapter already set and
        // returns, so item decorations are not stacked again on each bind.
        if (recyclerView.getAdapter() != null) {
            return;
        }
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // The pool passed in can be shared, so inner holders are reused across several horizontal
        // lists that use the same view type.
        recyclerView.setRecycledViewPool(mViewPool);
        //RecyclerView左右间距10dp
        recyclerView.addItemDecoration(new BlankItemDecoration(0, DensityUtil.dp2px
                (mContext, 10.0F), true)
                .lastItemBottomSpace(DensityUtil.dp2px(mContext, 20.0F)));
        recyclerView.setAdapter(mBaseQuickAdapter);
    }

    public void setData(List<T> data) {
        if (data == null || data.isEmpty()) {
            clearItems();
            mBaseQuickAdapter.setNewData(null);
        } else {
            // Replacing the list with a single placeholder keeps the outer count at exactly one,
            // however often setData runs; the inner adapter then receives the real list.
            addItem(TAG, true);
            mBaseQuickAdapter.setNewData(data);
        }
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        // Click positions refer to the inner list of T items, not to the outer row.
        mBaseQuickAdapter.setOnItemClickListener(listener);
    }
}
