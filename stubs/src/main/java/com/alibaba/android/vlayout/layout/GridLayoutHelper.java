// Stand-in for vlayout's GridLayoutHelper: items side by side, spanCount a row.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {
    private final int spanCount;
    /**
     * Both gaps are stored but never applied here; vlayout spaces rows and columns by them.
     */
    private final int vGap;
    private final int hGap;

    public GridLayoutHelper(int spanCount) {
        this(spanCount, -1, 0, 0);
    }

    public GridLayoutHelper(int spanCount, int itemCount, int vGap, int hGap) {
        this.spanCount = Math.max(1, spanCount);
        this.vGap = vGap;
        this.hGap = hGap;
        if (itemCount >= 0) {
            setItemCount(itemCount);
        }
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }
}
