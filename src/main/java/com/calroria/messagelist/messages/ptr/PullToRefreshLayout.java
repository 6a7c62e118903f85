/*
 * Vertical LinearLayout with the header at index 0 and the list after it. onInterceptTouchEvent
 * claims a gesture once it is a downward drag from the list's top, and onTouchEvent then chooses
 * between startRefresh and reset on release. The refreshing flag blocks new pulls until reset
 * runs. Reset comes either from a pull that falls short or from the caller's refreshComplete after
 * its two delays.
 */
package com.calroria.messagelist.messages.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list: pulling down while the list is at its top shows the header and, past the header's height,
 * starts a load through the PtrHandler. refreshComplete hides the header again, after the loading has been
 * shown at least the minimum time and the header has stayed the close duration.
 */
public class PullToRefreshLayout extends LinearLayout {
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    /**
     * Minimum downward travel in pixels before a move counts as a pull, so taps still reach the
     * list.
     */
    private final int touchSlop;
    private PtrHandler ptrHandler;
    private View header;
    private int loadingMinTime;
    private int durationToCloseHeader;
    private boolean pinContent;
    private boolean refreshing;
    private boolean pulling;
    private long refreshStart;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        uiHandlers.add(handler);
    }

    public void setHeaderView(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoadingMinTime(int loadingMinTime) {
        this.loadingMinTime = loadingMinTime;
    }

    public void setDurationToCloseHeader(int durationToCloseHeader) {
        this.durationToCloseHeader = durationToCloseHeader;
    }

    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * First child that is not the header. This is normally the list, because setHeaderView inserts
     * the header at index 0; the result is null if the header is the only child.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While loading, or when there is no header, every touch goes to the list.
        if (refreshing || header == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                // canScrollVertically(-1) is false when the list is at its top. Example: with a
                // slop of 8, down at 100 and a move to 110 travels 10 > 8 and starts the pull.
                // Once this method returns true the framework sends the rest of the gesture to
                // onTouchEvent, so prepare runs once per pull.
                if (ev.getY() - downY > touchSlop && content != null && !content.canScrollVertically(-1)) {
                    pulling = true;
                    header.setVisibility(VISIBLE);
                    for (PtrUIHandler handler : uiHandlers) {
                        handler.onUIRefreshPrepare(this);
                    }
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            // With a 60 px header, down at 100 and up at 170 travels 70 and starts a load, while
            // up at 150 travels 50 and resets; ACTION_CANCEL always resets.
            if (action == MotionEvent.ACTION_UP && ev.getY() - downY >= header.getHeight()) {
                startRefresh();
            } else {
                reset();
            }
        }
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        refreshStart = System.currentTimeMillis();
        // UI handlers are told before ptrHandler, so the header shows loading before the load
        // begins; refreshing is already true by then.
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    /** Ends a load: the header shows its result, then goes away. */
    public void refreshComplete() {
        // Remaining part of the minimum loading time: a minimum of 1000 with 300 elapsed gives
        // 700, while 1500 elapsed gives 0.
        long wait = Math.max(0, loadingMinTime - (System.currentTimeMillis() - refreshStart));
        postDelayed(() -> {
            for (PtrUIHandler handler : uiHandlers) {
                handler.onUIRefreshComplete(this);
            }
            postDelayed(this::reset, durationToCloseHeader);
        }, wait);
    }

    private void reset() {
        // Cleared here rather than in refreshComplete, so no pull can start while the completed
        // text is still showing.
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIReset(this);
        }
    }
}
