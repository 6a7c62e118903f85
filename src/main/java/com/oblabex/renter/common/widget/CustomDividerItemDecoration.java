/*
 * Draws a thin horizontal divider under each visible RecyclerView item, inset by left and right
 * margins. Separate switches hide it under the adapter's first and last items. getItemOffsets
 * reserves a fixed gap below every item, and onDraw paints the dividers before the item views are
 * drawn.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.lib.mgutils.DensityUtils;
import com.oblabex.renter.common.R;

public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Kept to convert the 0.6dp divider height and to read the divider_size dimension on each
     * call.
     */
    private Context context;
    private Drawable dividerDrawable;

    private boolean firstDividerDraw = true;
    private boolean lastDividerDraw = true;

    private int leftMargin = 0;
    private int rightMargin = 0;

    /**
     * Uses bg_divider with 20dp margins on both sides; the other constructor uses
     * bg_common_divider with margins given in pixels.
     */
    public CustomDividerItemDecoration(Context context) {
        this.context = context;
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.bg_divider);

        rightMargin = DensityUtils.dp2px(context,20);
        leftMargin = DensityUtils.dp2px(context,20);
    }

    public CustomDividerItemDecoration(Context context,int l,int r) {
        this.context = context;
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.bg_common_divider);
        leftMargin = l;
        rightMargin = r;
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // The span excludes padding and margins: width 1080, no padding and 60-pixel margins give
        // a divider from 60 to 1020.
        final int left = parent.getPaddingLeft() + leftMargin;
        final int right = parent.getWidth() - parent.getPaddingRight() -rightMargin;

        final int childCount = parent.getChildCount();
        // "First" and "last" mean the list's first and last items (adapter positions), wherever
        // the list is scrolled. With a single item only the first-divider flag applies.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts right below the child's bottom margin; its 0.6dp height does not depend on
            // the gap getItemOffsets reserves.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + DensityUtils.dp2px(context, 0.6f);

            // A child with no adapter position (-1) matches neither special case and gets a
            // divider.
            final int position = parent.getChildAdapterPosition(child);
            if (position == 0) {
                if (firstDividerDraw) {
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(c);
                }
            } else if (position == (parent.getAdapter().getItemCount() - 1)) {
                if (lastDividerDraw) {
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(c);
                }
            } else {
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same bottom gap is reserved for every item, including the first and last when their
        // divider is hidden.
        outRect.set(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.divider_size));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Painting in onDraw puts the dividers under the item views, so an item reaching into the
        // gap covers them.
        super.onDraw(canvas, parent, state);

        drawVertical(canvas, parent);
    }

    /**
     * 设置第一个分割线显示
     *
     * @param firstDividerDraw
     */
    public void setFirstDividerDraw(boolean firstDividerDraw) {
        this.firstDividerDraw = firstDividerDraw;
    }

    /**
     * 设置最后一个分割线显示
     *
     * @param lastDividerDraw
     */
    public void setLastDividerDraw(boolean lastDividerDraw) {
        this.lastDividerDraw = lastDividerDraw;
    }
}
