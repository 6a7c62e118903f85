/*
 * Draws one dot for each page of a ViewPager and keeps the current page's dot fully opaque.
 * setViewPager builds the dots from the adapter's count at that moment and registers the
 * page-change listener, whose onPageSelected calls select. select is also called once directly, so
 * the starting page is marked before any swipe.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one a page of the ViewPager it is set to; the dot of the current page is the opaque one.
 */
public class CircleIndicator extends LinearLayout {

    /**
     * Dot diameter in dp; setViewPager turns it into pixels with the screen density.
     */
    private static final int DOT_DP = 6;
    private ViewPager viewPager;

    /**
     * One instance is kept in a field so that the same object can later be removed from this pager
     * when another one is set.
     */
    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        // Unhooking the previous pager stops its page changes from moving these dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter the count is 0, so no dots are drawn.
        int count = adapter == null ? 0 : adapter.getCount();
        // For example, density 3.0 gives 18 px dots with 9 px margins on each side, so
        // neighbouring dots are 18 px apart.
        int size = (int) (DOT_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFFFFFF);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            addView(view, params);
        }
        pager.addOnPageChangeListener(pageChangeListener);
        select(pager.getCurrentItem());
    }

    /**
     * Dims every dot to 40% alpha except the one at position; a position outside the dots leaves
     * all of them dim.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
