/*
 * A ViewPager whose paging can be switched off and which catches any IllegalArgumentException
 * thrown by the base touch handling, so that event is reported as not handled. Clicks are reported
 * to the GrowingIO agent before the normal click handling.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * @ 解决多点触摸时,可能使得手指间的距离小于两点的导致出现异常
 * 重写onInterceptTouchEvent  和 onTouchEvent 重写时捕获异常
 */

public class MyViewPager extends ViewPager {

    String className;

    public MyViewPager(Context context) {
        super(context);
        className = this.getClass().getSimpleName();
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        className = this.getClass().getSimpleName();
    }

    private boolean scrollEnabled = true;

    /**
     * 设置viewpager是否可以滚动
     */
    public void setScrollable(boolean scrollable){
        this.scrollEnabled = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stays false when scrolling is off or the base call throws, so the pager then never
        // intercepts and touches go to its children.
        boolean result = false;
        try {
            if(scrollEnabled){
                result = super.onInterceptTouchEvent(event);
            }
        } catch (IllegalArgumentException exception) {
            com.google.a.a.a.a.a.a.a(exception);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With scrolling off, each event that reaches here is treated as a click, and returning
        // false declines the gesture.
        boolean result = false;
        try{
            if(scrollEnabled){
                result = super.onTouchEvent(event);
            }else{
                // 这里必须调用 performClick ，否则可能有Lint 警告
                performClick();
            }
        }catch (IllegalArgumentException exception) {
            com.google.a.a.a.a.a.a.a(exception);
        }
        return result;
    }

    @Override
    public boolean performClick() {
        // Records the click with the analytics agent before the base class runs any click
        // listener.
        VdsAgent.clickOn(this);
        return super.performClick();
    }
}
