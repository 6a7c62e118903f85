// Stand-in for SmartRefreshLayout 1.x RefreshFooter: the view shown below the content while pulling up and loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The library's footer interface also has drag-progress and spinner-style methods, which are
 * absent here and never called by this layout.
 */
public interface RefreshFooter {
    View getView();

    /** Called when loading starts (the footer is fully shown). */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when loading ends; returns how long (ms) the footer stays before it hides. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    /** Tells the footer whether all data is loaded; returns true when it shows that state. */
    boolean setNoMoreData(boolean noMoreData);
}
