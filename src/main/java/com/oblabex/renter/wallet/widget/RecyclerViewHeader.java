/*
 * Keeps the header in step with the list through two hooks. A decoration offsets the first row by
 * the header's height, and a scroll listener shifts the header by the total distance scrolled.
 */
package com.oblabex.renter.wallet.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A header laid over the top of a list: attachTo leaves room for it above the first row and moves
 * it up as the list scrolls.
 */
public class RecyclerViewHeader extends LinearLayout {
    /**
     * The sum of all vertical scroll deltas since attachTo; it is never reset.
     */
    private int scrolled;

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    // Read on every layout, so a header that is not yet measured gives 0, and the
                    // row gains room only once the height is known.
                    outRect.top = getHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scrolled += dy;
                // Moving the header up by exactly the scrolled distance keeps it fixed to the
                // first row; for example, 120 px scrolled gives a translation of -120.
                setTranslationY(-scrolled);
            }
        });
        // Draws the header above its siblings in the same parent.
        bringToFront();
    }
}
