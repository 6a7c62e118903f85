/*
 * A ViewPager whose swipe paging can be turned off with setScrollable. While it is off, touches
 * are neither intercepted nor consumed, so child views still get them and dragging never changes
 * the page. An IllegalArgumentException from the superclass is printed and treated as an unhandled
 * event.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    String TAG = getClass().getSimpleName();

    /**
     * Starts true, so the pager behaves as a plain ViewPager until setScrollable(false) is called.
     */
    private boolean isScrollable = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可滑动
     *
     * @param scrollable boolean
     */
    public void setScrollable(boolean scrollable) {
        this.isScrollable = scrollable;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // IllegalArgumentException from the superclass is logged and swallowed
        try {
            if (isScrollable) {
                return super.onInterceptTouchEvent(ev);
            }
            // Not intercepting leaves every event of the gesture with the child views.
            return false;
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (isScrollable) {
                return super.onTouchEvent(ev);
            } else {
                // When disabled, performClick runs for each event that reaches here. Returning
                // false on a down event means the rest of that gesture is not delivered to this
                // view.
                performClick();
                return false;
            }
        } catch (
                IllegalArgumentException ex)

        {
            // This handles the same exception as onInterceptTouchEvent, the same way.
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean performClick() {

        return super.performClick();
    }


}
