// Stand-in for vlayout's LayoutHelper (vlayout 1.3.0 is built on android.support; the app's callers are on androidx).
package com.alibaba.android.vlayout;

/**
 * How one sub-adapter's rows are laid out: the number of columns its rows share and its item count.
 */
public abstract class LayoutHelper {
    private int itemCount;
    protected int paddingLeft;
    protected int paddingTop;
    protected int paddingRight;
    protected int paddingBottom;

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** Columns a row of this helper is split into. */
    public int getSpanCount() {
        return 1;
    }
}
