/*
 * Computes blank spacing around RecyclerView items, choosing the rule by layout manager: grids and
 * vertical staggered grids go through setRect, which splits the horizontal gap across columns,
 * while plain linear lists set edges directly. All four settings live in fields read on every
 * getItemOffsets call. lastItemBottomSpace can adjust them after construction. Any other manager,
 * a null one, or a horizontal staggered grid throws.
 */
package com.oblabex.renter.base.widget.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 *  适用于LinearLayoutManager  GridLayoutManager StaggeredGridLayoutManager 空白间隔线
 */
public class BlankItemDecoration extends RecyclerView.ItemDecoration {

    private int hSpace;

    private int vSpace;

    private int lastItemSpace;

    private boolean hasStartEndSpace;

    public BlankItemDecoration( int space ) {
        this(space, space, true);
    }

    public BlankItemDecoration( int space, boolean hasStartEndSpace ) {
        this(space, space, hasStartEndSpace);
    }

    public BlankItemDecoration( int vSpace_, int hSpace_ ) {
        this(vSpace_, hSpace_, true);
    }

    public BlankItemDecoration( int vSpace_, int hSpace_, boolean hasStartEndSpace_ ) {
        this.vSpace = vSpace_;
        this.hSpace = hSpace_;
        // Defaults to vSpace, so the last item keeps the normal gap unless lastItemBottomSpace
        // overrides it.
        this.lastItemSpace = vSpace_;
        this.hasStartEndSpace = hasStartEndSpace_;
    }

    /**
     * Returns this for chaining. Despite the name, horizontal lists with start/end space use this
     * value as the first item's left and the last item's right.
     */
    public BlankItemDecoration lastItemBottomSpace( int lastItemSpace) {
        this.lastItemSpace = lastItemSpace;
        return this;
    }

    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state ) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemIndex = parent.getChildAdapterPosition(view);

        if ( layoutManager instanceof LinearLayoutManager ) {

            // GridLayoutManager extends LinearLayoutManager, so it must be tested inside this
            // branch before the plain linear case.
            if ( layoutManager instanceof GridLayoutManager ) {
                int spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
                setRect(outRect, itemIndex, spanCount);
            } else {
                // Baseline for all four edges. The vertical branch then replaces top and bottom,
                // keeping hSpace on the sides. The horizontal branch replaces left and right,
                // keeping vSpace above and below.
                outRect.set(hSpace, vSpace, hSpace, vSpace);
                final int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if ( orientation == RecyclerView.VERTICAL ) {

                    if (hasStartEndSpace) {
                        // Only the first item gets top space; later items rely on the previous
                        // item's bottom, so each gap between items is vSpace rather than doubled.
                        outRect.top =    itemIndex == 0                               ? vSpace : 0;
                        outRect.bottom = itemIndex == (parent.getAdapter().getItemCount() - 1) ? lastItemSpace : vSpace;

                    } else {
                        // The gap sits above every item but the first, leaving no space before the
                        // first or after the last.
                        outRect.top =    itemIndex == 0                               ? 0 : vSpace;
                        outRect.bottom = 0;
                    }

                } else if ( orientation == RecyclerView.HORIZONTAL ) {

                    if (hasStartEndSpace) {
                        outRect.left =   itemIndex == 0                               ? lastItemSpace : 0;
                        outRect.right =  itemIndex == (parent.getAdapter().getItemCount() - 1) ? lastItemSpace : hSpace;
                    } else {
                        outRect.left =  itemIndex == 0                               ? 0 : hSpace;
                        outRect.right = itemIndex == (parent.getAdapter().getItemCount() - 1) ? 0 : hSpace;
                    }

                }
            }

        } else if ( layoutManager instanceof StaggeredGridLayoutManager ) {

            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)layoutManager;
            int spanCount = manager.getSpanCount();
            final int orientation = manager.getOrientation();
            if ( orientation == RecyclerView.VERTICAL ){
                setRect(outRect, itemIndex, spanCount);
            } else if ( orientation == RecyclerView.HORIZONTAL ) {
                throw new IllegalArgumentException("@max O(∩_∩)O~ StaggeredGridLayoutManager VERTICAL, if has HORIZONTAL UI, let it go die");
            }

        } else {
            throw new IllegalArgumentException("@max only support LinearLayoutManager & StaggeredGridLayoutManager");
        }

    }

    // Splits the horizontal spacing evenly across the columns of a grid
    private void setRect(Rect outRect, int itemIndex, int spanCount) {

        // One-based column, assuming each item spans one column; with spanCount 3, index 4 is
        // column 2.
        final int ARG1      = itemIndex % spanCount + 1;
        final int ARG2      = hSpace;
        final int ARG3      = spanCount;

        if ( hasStartEndSpace ) {

            // With n=3 and hSpace 30, columns get left/right 30/10, 20/20 and 10/30. Every item
            // loses 40 in width, so columns stay equal. Adjacent gaps are 10+20=30, matching the
            // outer edges.
            outRect.left =      (ARG3 - ARG1 + 1) * ARG2 / ARG3;
            outRect.right =      ARG1 * ARG2 / ARG3;
            outRect.top =       itemIndex < spanCount ? vSpace : 0;
            outRect.bottom =    vSpace;

        } else {

            // With n=3 and hSpace 30, columns get 0/20, 10/10 and 20/0. Each item loses 20 and
            // inner gaps are 30, with no outer margin.
            outRect.left =      (ARG1 - 1) * ARG2 / ARG3;
            outRect.right =     (ARG3 - ARG1) * ARG2 / ARG3;
            outRect.top =       itemIndex >= spanCount ? vSpace : 0;

        }

    }


}
