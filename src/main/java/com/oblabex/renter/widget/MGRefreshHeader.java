/*
 * A TextView that serves as SmartRefreshLayout's header, switching its text when the refresh
 * animation starts and again when the refresh finishes, according to the outcome.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app's pull-to-refresh header: a line of text that follows the refresh.
 */
public class MGRefreshHeader extends TextView implements RefreshHeader {

    public MGRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        setText(success ? "刷新完成" : "刷新失败");
        // The layout keeps the header and its result text shown for 500 ms before retracting it.
        return 500;
    }
}
