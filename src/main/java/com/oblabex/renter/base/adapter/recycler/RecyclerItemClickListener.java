/*
 * Reports single taps and long presses on RecyclerView rows to an ItemClickListener, with the
 * touched child view and its adapter position. Every touch event passes through
 * onInterceptTouchEvent into one GestureDetector and is never consumed, so the list still scrolls.
 * The detector's callbacks find the child under the touch point and check it before calling the
 * listener.
 */
package com.oblabex.renter.base.adapter.recycler;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项点击与长按：把 RecyclerView 上的单击、长按换算成被点的项及其位置，交给 ItemClickListener
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface ItemClickListener {
        void onClick(View view, int position);

        /**
         * Empty by default, so a listener that only needs clicks implements onClick alone.
         */
        default void onLongClick(View view, int position) {
        }
    }

    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(final RecyclerView recyclerView, final ItemClickListener listener) {
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A touch outside any row, or on a row with no adapter position, maps to
                // NO_POSITION and nothing is reported. A null listener is also tolerated.
                int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION || listener == null) {
                    return false;
                }
                listener.onClick(child, position);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onLongClick(child, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves every event to RecyclerView, so onTouchEvent below is never
        // called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
