package com.oblabex.renter.business.roomorder.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblabex.renter.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager of a tab strip: set on the ViewPager and linked to the strip when made; each added tab
 * is a fragment made from its class and arguments, with its title in the strip.
 */
public class FragmentTabPagerAdapter extends FragmentPagerAdapter {

    private static class Tab {
        String title;
        String tag;
        Class<? extends Fragment> fragmentClass;
        Bundle args;
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final PagerSlidingTabStrip tabStrip;

    public FragmentTabPagerAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager viewPager) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabStrip = tabStrip;
        viewPager.setAdapter(this);
        tabStrip.setViewPager(viewPager);
    }

    public void addTab(String title, String tag, Class<? extends Fragment> fragmentClass, Bundle args) {
        Tab tab = new Tab();
        tab.title = title;
        tab.tag = tag;
        tab.fragmentClass = fragmentClass;
        tab.args = args;
        tabs.add(tab);
        notifyDataSetChanged();
        tabStrip.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Tab tab = tabs.get(position);
        try {
            Fragment fragment = tab.fragmentClass.newInstance();
            fragment.setArguments(tab.args);
            return fragment;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("Cannot make the page " + tab.tag, e);
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
