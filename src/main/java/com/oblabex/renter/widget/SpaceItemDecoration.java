/*
 * Gives every item, the last one included, the same bottom offset and leaves the other sides
 * alone. The constructors differ only in how the space is given.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.util.DisplayUtil;

/**
 * Leaves a space, given in dp, below each item of a list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int spaceDp) {
        // Converted from dp once, at construction.
        space = DisplayUtil.dip2px(context, spaceDp);
    }

    /** The older room list's form: the default 10 dp below each item, or none. */
    public SpaceItemDecoration(Context context, boolean withSpace) {
        this(context, withSpace ? 10 : 0);
    }

    /** The space given in pixels. */
    public SpaceItemDecoration(int spacePx) {
        // Used as given, with no conversion.
        space = spacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
