/*
 * A TextView that serves as SmartRefreshLayout's footer and changes its text when loading starts,
 * when loading finishes and when the no-more-data state changes. The noMoreData flag overrides the
 * other two, so once it is set the end-of-data text stays until setNoMoreData(false).
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app's load-more footer: a line of text that follows loading and the end of the data.
 */
public class MGRefreshFooter extends TextView implements RefreshFooter {

    private boolean noMoreData;

    public MGRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("上拉加载更多");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Skipped in the no-more-data state so that the end-of-data text is not replaced.
        if (!noMoreData) {
            setText("正在加载...");
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            setText(success ? "上拉加载更多" : "加载失败");
        }
        // 0 means no delay before the footer retracts after loading ends.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setText(noMoreData ? "没有更多了" : "上拉加载更多");
        // Returning true tells the layout that this footer displays the no-more-data state.
        return true;
    }
}
