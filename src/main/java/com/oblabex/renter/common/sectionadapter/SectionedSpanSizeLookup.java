/*
 * Sizes grid cells for a SectionedRecyclerViewAdapter by asking whether each position is a header
 * or a footer.
 */
package com.oblabex.renter.common.sectionadapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Headers and footers take a whole row of the grid; items take one column.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final SectionedRecyclerViewAdapter<?, ?, ?> adapter;
    private final GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Full-width rows take the layout manager's current span count, so with 3 columns a header
        // spans 3; each check locates the position in the sections again.
        if (adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position)) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
