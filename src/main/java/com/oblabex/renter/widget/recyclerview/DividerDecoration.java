/*
 * Adds nothing to DividerItemDecoration: the constructor passes the context and orientation
 * straight through, so the drawing and spacing are the library's own.
 */
package com.oblabex.renter.widget.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A line between the rows of a list, in the given orientation (LinearLayout.VERTICAL is 1).
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
