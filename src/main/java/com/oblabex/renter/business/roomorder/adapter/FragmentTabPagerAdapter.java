/*
 * Extends the tab pager so that a PagerSlidingTabStrip follows it. The constructor links the strip
 * to the pager, and each addTab refreshes the strip so the new title appears.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.oblabex.renter.business.roomorder.view.TabFragmentPagerAdapter;
import com.oblabex.renter.widget.PagerSlidingTabStrip;

/**
 * The tab pager of {@link TabFragmentPagerAdapter}, linked to a tab strip when made; the strip
 * shows each added tab's title.
 */
public class FragmentTabPagerAdapter extends TabFragmentPagerAdapter {

    private final PagerSlidingTabStrip tabStrip;

    public FragmentTabPagerAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager viewPager) {
        super(fm, null, viewPager);
        this.tabStrip = tabStrip;
        // The link is made in the constructor, before any tab is added, so later addTab calls only
        // need to refresh the strip.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void addTab(String title, String tag, Class<? extends Fragment> fragmentClass, Bundle args) {
        super.addTab(title, tag, fragmentClass, args);
        // The refresh runs after super.addTab, so the strip already sees the new tab.
        tabStrip.notifyDataSetChanged();
    }
}
