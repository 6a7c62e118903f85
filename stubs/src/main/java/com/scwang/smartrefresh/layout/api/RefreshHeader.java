// Stand-in for SmartRefreshLayout 1.x RefreshHeader: the view shown above the content while pulling down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The library's header interface also has drag-progress and spinner-style methods, which are
 * absent here and never called by this layout.
 */
public interface RefreshHeader {
    View getView();

    /** Called when the refresh starts (the header is fully shown). */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when the refresh ends; returns how long (ms) the header stays before it hides. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
