// Stand-in for the eowise sticky-headers decoration on androidx RecyclerView: a row that starts a
// new header id gets its header drawn above it, and the top row's header stays pinned at the top;
// a tap on a drawn header goes to the header click listener, if one is set.
package com.eowise.recyclerview.stickyheaders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a header above each row whose header id differs from the previous row's, and pins the top
 * row's header. This stub makes one view holder and rebinds it for every header, so a header tap
 * reports that shared view as it was last bound, where the eowise library keeps a separate view
 * for each header.
 */
public class StickyHeadersItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeadersAdapter headersAdapter;
    private final RecyclerView parent;
    private RecyclerView.ViewHolder header;
    private final List<Rect> drawnBounds = new ArrayList<>();
    private final List<Long> drawnIds = new ArrayList<>();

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
            if (i == 0) {
                drawnBounds.clear();
                drawnIds.clear();
            }
            View v = headerFor(rv, position);
            int top = i == 0 ? Math.max(0, child.getTop() - v.getMeasuredHeight()) : child.getTop() - v.getMeasuredHeight();
            drawnBounds.add(new Rect(0, top, v.getMeasuredWidth(), top + v.getMeasuredHeight()));
            drawnIds.add(headersAdapter.getHeaderId(position));
            c.save();
            c.translate(0, top);
            v.draw(c);
            c.restore();
        }
    }

    void setOnHeaderClickListener(final OnHeaderClickListener listener) {
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                for (int i = 0; i < drawnBounds.size(); i++) {
                    if (drawnBounds.get(i).contains((int) e.getX(), (int) e.getY())) {
                        listener.onHeaderClick(header.itemView, drawnIds.get(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
