/*
 * RecyclerView decoration that gives every item the same bottom gap and gives only the first
 * adapter item a top gap.
 */
package com.oblabex.renter.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int bottomSpacing;
    private int topSpacing;

    /**
     * Top spacing defaults to 0, so the first item gets no extra space above it.
     */
    public SpacingItemDecoration(int bottomSpacing) {
        this(bottomSpacing, 0);
    }

    public SpacingItemDecoration(int bottomSpacing, int topSpacing) {
        this.bottomSpacing = bottomSpacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topSpacing;
        }
        // Both values are pixel offsets, as RecyclerView item offsets are.
        outRect.bottom = bottomSpacing;
    }
}
