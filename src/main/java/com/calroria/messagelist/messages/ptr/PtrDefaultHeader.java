/*
 * Builds its spinner and status text in code and changes them only when the PullToRefreshLayout
 * calls its PtrUIHandler methods. To get those calls it must be set as that layout's header view
 * and also added with addPtrUIHandler, because setHeaderView does not register it.
 */
package com.calroria.messagelist.messages.ptr;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header above a pulled list: a spinner while loading and a line telling the state.
 */
public class PtrDefaultHeader extends LinearLayout implements PtrUIHandler {
    private final ProgressBar progressBar;
    private final TextView stateView;
    private PullToRefreshLayout ptrFrameLayout;

    public PtrDefaultHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        // 20 dp in whole pixels, truncated: density 3 gives 60 px, and the text's left padding is
        // half of that.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        stateView = new TextView(context);
        stateView.setPadding(size / 2, 0, 0, 0);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in the rest state; no callback here reads its layout argument, so null is
        // accepted.
        onUIReset(null);
    }

    public void setPtrFrameLayout(PullToRefreshLayout layout) {
        this.ptrFrameLayout = layout;
    }

    @Override
    public void onUIRefreshPrepare(PullToRefreshLayout layout) {
        progressBar.setVisibility(GONE);
        stateView.setText("下拉加载更多");
    }

    @Override
    public void onUIRefreshBegin(PullToRefreshLayout layout) {
        progressBar.setVisibility(VISIBLE);
        stateView.setText("加载中...");
    }

    @Override
    public void onUIRefreshComplete(PullToRefreshLayout layout) {
        progressBar.setVisibility(GONE);
        stateView.setText("加载完成");
    }

    @Override
    public void onUIReset(PullToRefreshLayout layout) {
        progressBar.setVisibility(GONE);
        stateView.setText("下拉加载更多");
    }
}
