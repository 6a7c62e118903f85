/*
 * Watches touches on a RecyclerView without consuming them and reports a single tap on a row to an
 * ItemClickAdapter with that row's adapter position. onInterceptTouchEvent feeds every event to
 * one GestureDetector and returns false, so scrolling and the rows' own handlers keep working. The
 * detector's onSingleTapUp finds the child under the touch point and its position.
 */
package com.oblabex.renter.base.adapter.recycler;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项点击：把 RecyclerView 上的单击换算成被点的项及其位置
 */
public class ItemTouchListener implements RecyclerView.OnItemTouchListener {

    public static abstract class ItemClickAdapter {
        public abstract void onClick(View v, int position);
    }

    private final GestureDetector gestureDetector;

    public ItemTouchListener(final RecyclerView recyclerView, final ItemClickAdapter adapter) {
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // Taps on empty space between or after rows are not reported.
                if (child == null) {
                    return false;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                // A row with no adapter position, for example one being removed, is not reported
                // either.
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                adapter.onClick(child, position);
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the gesture to RecyclerView, so onTouchEvent below is never
        // called for it.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
