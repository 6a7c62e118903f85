// Stand-in for the eowise sticky-headers decoration on androidx RecyclerView: a row that starts a
// new header id gets its header drawn above it, and the top row's header stays pinned at the top.
package com.eowise.recyclerview.stickyheaders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeadersAdapter headersAdapter;
    private final RecyclerView parent;
    private RecyclerView.ViewHolder header;

    public StickyHeadersItemDecoration(StickyHeadersAdapter headersAdapter, RecyclerView parent) {
        this.headersAdapter = headersAdapter;
        this.parent = parent;
    }

    private boolean startsGroup(int position) {
        return position == 0 || headersAdapter.getHeaderId(position) != headersAdapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View headerFor(RecyclerView rv, int position) {
        if (header == null) {
            header = headersAdapter.onCreateViewHolder(rv);
        }
        headersAdapter.onBindViewHolder(header, position);
        View v = header.itemView;
        v.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView rv, RecyclerView.State state) {
        int position = rv.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = headerFor(rv, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView rv, RecyclerView.State state) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int position = rv.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View v = headerFor(rv, position);
            int top = i == 0 ? Math.max(0, child.getTop() - v.getMeasuredHeight()) : child.getTop() - v.getMeasuredHeight();
            c.save();
            c.translate(0, top);
            v.draw(c);
            c.restore();
        }
    }
}
