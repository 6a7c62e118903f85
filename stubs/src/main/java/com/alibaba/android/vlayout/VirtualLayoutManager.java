// Stand-in for vlayout's VirtualLayoutManager on androidx RecyclerView: a grid whose rows take the
// column count of the LayoutHelper of the sub-adapter each position belongs to.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {
    /** Divisible by every column count a helper uses (1 to 6). */
    private static final int SPANS = 60;
    private DelegateAdapter delegateAdapter;
    private int recycleOffset;

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        super(context, SPANS, orientation, false);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = delegateAdapter == null ? null : delegateAdapter.findHelper(position);
                return helper == null ? SPANS : SPANS / Math.max(1, Math.min(SPANS, helper.getSpanCount()));
            }
        });
    }

    void setDelegateAdapter(DelegateAdapter delegateAdapter) {
        this.delegateAdapter = delegateAdapter;
    }

    /**
     * Only stored here and never read; vlayout's manager uses it when recycling views beyond its
     * edges.
     */
    public void setRecycleOffset(int recycleOffset) {
        this.recycleOffset = recycleOffset;
    }
}
