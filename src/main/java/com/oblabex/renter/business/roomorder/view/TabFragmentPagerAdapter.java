/*
 * Keeps a list of tab records and builds a page's fragment by reflection only when the pager first
 * asks for that position, setting the stored Bundle as its arguments. Tabs appear in the order
 * they were added, because addTab appends and then notifies the pager.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager of a tab host: set on the ViewPager when made (the host links its TabLayout to that
 * pager); each added tab is a fragment made from its class and arguments, with its title.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter implements TabAdder {

    /**
     * Holds what a page needs until getItem runs; the tag is used only to name the page in
     * getItem's error.
     */
    private static class Tab {
        String title;
        String tag;
        Class<? extends Fragment> fragmentClass;
        Bundle args;
    }

    private final List<Tab> tabs = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fm, TabLayout tabLayout, ViewPager viewPager) {
        // With this behaviour only the current page is resumed, and its neighbours stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(this);
    }

    @Override
    public void addTab(String title, String tag, Class<? extends Fragment> fragmentClass, Bundle args) {
        Tab tab = new Tab();
        tab.title = title;
        tab.tag = tag;
        tab.fragmentClass = fragmentClass;
        tab.args = args;
        tabs.add(tab);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Tab tab = tabs.get(position);
        try {
            // Needs an accessible no-argument constructor; if construction fails, the reflective
            // error is rethrown unchecked with the tab's tag in the message.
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
