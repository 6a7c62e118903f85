/*
 * Forces an unbounded AT_MOST height spec so that the list lays out every row at full height for
 * the enclosing scroll view. A loading flag pairs each startLoading with one loadComplete, adding
 * and removing a single progress footer.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

/**
 * An ExpandableListView placed inside a scroll view: it measures all its rows, so the outer
 * scroll view scrolls them, and shows a loading footer while a further page loads.
 */
public class NestedExpandaleListView extends ExpandableListView {

    private ProgressBar loadingFooter;

    private boolean loading;

    public NestedExpandaleListView(Context context) {
        super(context);
    }

    public NestedExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedExpandaleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two bits because a MeasureSpec keeps its mode in the top
        // two bits, and the full Integer.MAX_VALUE would spill into them.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        // The flag keeps repeated calls from adding the footer more than once.
        if (loading) {
            return;
        }
        loading = true;
        if (loadingFooter == null) {
            loadingFooter = new ProgressBar(getContext());
        }
        // false makes the footer unselectable; the same ProgressBar is reused across loads.
        addFooterView(loadingFooter, null, false);
    }

    public void loadComplete() {
        // Without a matching startLoading there is no footer to remove.
        if (!loading) {
            return;
        }
        loading = false;
        removeFooterView(loadingFooter);
    }
}
