/*
 * Flows its children into rows. onMeasure measures each child and decides the line breaks, and
 * when widening is on it re-measures each finished line through widenLine so the line fills the
 * row. onLayout then walks the children again with the same break rule and places them at their
 * measured sizes. Both passes must break at the same children, which holds because a widened line
 * still stays within the row width.
 */
package com.garmetor.widget.mgitem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 */
public class LinearLineWrapLayout extends ViewGroup {

    /** Whether the children of each line are widened to share the line's free width. */
    private boolean adjustChildWidthWithParent;

    public LinearLineWrapLayout(Context context) {
        super(context);
    }

    public LinearLineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdjustChildWidthWithParent(boolean adjust) {
        adjustChildWidthWithParent = adjust;
        // Widening changes the children's measured widths, so a new measure pass is needed.
        requestLayout();
    }

    /** A child's size and the space kept around it. */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * Children without MarginLayoutParams count as having no margins.
     */
    private static MarginLayoutParams margins(View child) {
        return child.getLayoutParams() instanceof MarginLayoutParams
                ? (MarginLayoutParams) child.getLayoutParams() : new MarginLayoutParams(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width nothing wraps: every child goes on one line and the layout is
        // as wide as that line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        int lineStart = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams m = margins(child);
            int w = child.getMeasuredWidth() + m.leftMargin + m.rightMargin;
            // The x > 0 test gives a child wider than the row a line of its own instead of leaving
            // an empty line before it. Example: with a row width of 300 and children 120, 120 and
            // 100 wide including margins, the third makes 340 > 300, so it starts line two and
            // line one gets 60 free pixels.
            if (bounded && x > 0 && x + w > maxWidth) {
                if (adjustChildWidthWithParent) {
                    widenLine(lineStart, i, maxWidth - x);
                }
                lineStart = i;
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + m.topMargin + m.bottomMargin);
        }
        // The last line is widened after the loop, because no following child closes it.
        if (bounded && adjustChildWidthWithParent) {
            widenLine(lineStart, getChildCount(), maxWidth - x);
        }
        // When the width is bounded, the layout takes the full given width whatever its lines use.
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** Shares the free width of a line evenly among its shown children [from, to). */
    private void widenLine(int from, int to, int freeWidth) {
        int shown = 0;
        for (int i = from; i < to; i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                shown++;
            }
        }
        // There is nothing to share when the line has no shown child or is already full.
        if (shown == 0 || freeWidth <= 0) {
            return;
        }
        // Integer division drops the remainder: 61 free pixels over 2 children give each 30 and
        // leave 1 unused.
        int extra = freeWidth / shown;
        for (int i = from; i < to; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Each child is re-measured at an exact width and at its current height, so the
                // height found earlier stays.
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth() + extra, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This pass uses the final width; in the unbounded case that equals the widest line, so
        // again nothing wraps.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams m = margins(child);
            int w = child.getMeasuredWidth() + m.leftMargin + m.rightMargin;
            int h = child.getMeasuredHeight() + m.topMargin + m.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x + m.leftMargin;
            int top = getPaddingTop() + y + m.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
