/*
 * Overrides onScrollChanged to compare the scroll offset plus the view's height with the first
 * child's measured height. It reports the result on every scroll, not only on reaching the bottom.
 * With no listener or no child, nothing is reported.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scroll view around a NestedExpandaleListView: it tells its listener on each scroll whether
 * the bottom of its content has been reached.
 */
public class NestedExpandaleListScrollView extends NestedScrollView {

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean isBottom);
    }

    private OnScrollToBottomListener onScrollToBottomListener;

    public NestedExpandaleListScrollView(Context context) {
        super(context);
    }

    public NestedExpandaleListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedExpandaleListScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollToBottomListener != null && getChildCount() > 0) {
            // For example, with content 2000 px tall in an 800 px view, t = 1200 gives 2000 >=
            // 2000, which is true; t = 1100 gives false.
            boolean isBottom = t + getHeight() >= getChildAt(0).getMeasuredHeight();
            onScrollToBottomListener.onScrollBottomListener(isBottom);
        }
    }
}
