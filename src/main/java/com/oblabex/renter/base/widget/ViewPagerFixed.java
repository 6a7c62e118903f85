/*
 * Both touch entry points of ViewPager are wrapped in the same catch, so an
 * IllegalArgumentException from the pager's touch handling ends that event as unhandled (false)
 * instead of crashing. Any other exception still propagates. The two constructors only pass
 * through, so the pager can be made in code or from XML.
 */
package com.oblabex.renter.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores the IllegalArgumentException a multi-touch gesture can raise inside
 * the pager (e.g. while a zoomable page handles a pinch).
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
