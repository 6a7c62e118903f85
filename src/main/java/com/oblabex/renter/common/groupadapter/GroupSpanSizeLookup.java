package com.oblabex.renter.common.groupadapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 分组的 Span 大小设置
 */
public class GroupSpanSizeLookup extends GridLayoutManager.b_2 {

    protected GroupRecyclerViewAdapter<?, ?, ?> adapter = null;

    protected GridLayoutManager layoutManager = null;

    public GroupSpanSizeLookup(GroupRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager lm) {
        this.adapter = adapter;
        this.layoutManager = lm;
    }

    /**
     * Headers, footers and items of view type -4 all take layoutManager.r() spans. Every other
     * position takes exactly one.
     */
    @Override
    public int getSpanSize(int i) {
        //第一个标题的分组 占多少个 Span
        int itemViewType = adapter.getItemViewType(i);

        if (-4 == itemViewType) {
            return (layoutManager.r());
        }

        if (adapter.isSectionHeaderPosition(i)
                ||
                adapter.isSectionFooterPosition(i)) {
            return (layoutManager.r());
        }

        return (1);
    }
}
