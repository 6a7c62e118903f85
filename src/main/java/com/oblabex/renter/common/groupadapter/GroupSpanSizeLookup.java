package com.oblabex.renter.common.groupadapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.oblabex.renter.common.sectionadapter.SectionedRecyclerViewAdapter;

/**
 * 分组的 Span 大小设置
 */
public class GroupSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    protected SectionedRecyclerViewAdapter<?, ?, ?> adapter = null;

    protected GridLayoutManager layoutManager = null;

    public GroupSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager lm) {
        this.adapter = adapter;
        this.layoutManager = lm;
    }

    /**
     * Headers, footers and items of view type -4 all take layoutManager.getSpanCount() spans. Every other
     * position takes exactly one.
     */
    @Override
    public int getSpanSize(int i) {
        //第一个标题的分组 占多少个 Span
        int itemViewType = adapter.getItemViewType(i);

        if (-4 == itemViewType) {
            return (layoutManager.getSpanCount());
        }

        if (adapter.isSectionHeaderPosition(i)
                ||
                adapter.isSectionFooterPosition(i)) {
            return (layoutManager.getSpanCount());
        }

        return (1);
    }
}
