/*
 * Converts a dp space to pixels once and sets it as every item's bottom offset, so the space also
 * follows the last item.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a space, given in dp, below each item of a list (of the support library's RecyclerView).
 */
public class ListSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public ListSpaceDecoration(Context context, int spaceDp) {
        // Adding 0.5f rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, which becomes 8 px
        // rather than 7.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
