/*
 * Tracks vertical nested scrolling for a CoordinatorLayout child and reports it to a subclass.
 * Pre-scroll deltas add up in totalDy and set scrollDirection. Deltas left unconsumed after the
 * scrolling view has moved add up in totalDyUnconsumed and set overScrollDirection. Flings set
 * scrollDirection from their velocity. Each total goes back to zero when an incoming delta has the
 * opposite sign, so it measures movement since the last change of direction. The subclass hooks
 * run after the state is updated, so they can read the getters.
 */
package com.oblabex.renter.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * A behaviour that follows vertical nested scrolls and hands their direction (1 up the content,
 * -1 back down) to its subclass.
 */
public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int SCROLL_DIRECTION_UP = 1;
    public static final int SCROLL_DIRECTION_DOWN = -1;
    public static final int SCROLL_NONE = 0;

    /**
     * The running totals are per behaviour instance and are never cleared between gestures, only
     * on a change of sign.
     */
    private int totalDyUnconsumed = 0;
    private int totalDy = 0;
    private int overScrollDirection = SCROLL_NONE;
    private int scrollDirection = SCROLL_NONE;

    public VerticalScrollingBehavior() {
        super();
    }

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getOverScrollDirection() {
        return overScrollDirection;
    }

    public int getScrollDirection() {
        return scrollDirection;
    }

    /**
     * @param scrollDirection   direction of the scroll past the content's end
     * @param currentOverScroll the scroll past the end in this step
     * @param totalOverScroll   the scroll past the end since the direction last changed
     */
    public abstract void onNestedScrollDirection(CoordinatorLayout coordinatorLayout, V child, int scrollDirection, int currentOverScroll, int totalOverScroll);

    /**
     * Gets the raw pre-scroll arguments; a subclass that wants to take part of the scroll writes
     * the amount into consumed.
     */
    public abstract void onNestedPreScrollDirection(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type);

    protected abstract boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int type);

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only when this returns true does the layout send the later nested scroll and fling
        // calls, so scrolls that are purely horizontal are ignored.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // The direction changes only when a delta opposes a nonzero total. The first delta from
        // zero therefore leaves the direction at SCROLL_NONE.
        if (dyUnconsumed > 0 && totalDyUnconsumed < 0) {
            totalDyUnconsumed = 0;
            overScrollDirection = SCROLL_DIRECTION_UP;
        } else if (dyUnconsumed < 0 && totalDyUnconsumed > 0) {
            totalDyUnconsumed = 0;
            overScrollDirection = SCROLL_DIRECTION_DOWN;
        }
        // The delta is added after the possible reset, so right after a reversal the total holds
        // just this step's delta.
        totalDyUnconsumed += dyUnconsumed;
        onNestedScrollDirection(coordinatorLayout, child, overScrollDirection, dyConsumed, totalDyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Example: from totalDy 0, dy 5 leaves scrollDirection at SCROLL_NONE and totalDy at 5;
        // then dy -3 resets the total, sets DOWN, and totalDy becomes -3.
        if (dy > 0 && totalDy < 0) {
            totalDy = 0;
            scrollDirection = SCROLL_DIRECTION_UP;
        } else if (dy < 0 && totalDy > 0) {
            totalDy = 0;
            scrollDirection = SCROLL_DIRECTION_DOWN;
        }
        totalDy += dy;
        onNestedPreScrollDirection(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, boolean consumed) {
        // A vertical velocity of zero counts as down.
        scrollDirection = velocityY > 0 ? SCROLL_DIRECTION_UP : SCROLL_DIRECTION_DOWN;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        // The platform's five-argument pre-fling is passed on to the subclass's typed variant with
        // TYPE_TOUCH, so subclasses handle only one signature.
        return onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY, ViewCompat.TYPE_TOUCH);
    }
}
