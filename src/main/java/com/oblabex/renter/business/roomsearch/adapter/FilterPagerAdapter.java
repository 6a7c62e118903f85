/*
 * Holds fragments made by the caller and their titles in two lists that addFragment keeps in step;
 * addFragment returns the adapter so calls can be chained. getItem returns the same instance every
 * time. addFragment does not notify the pager, so tabs go in before the adapter is set, or the
 * caller notifies afterwards.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the nearby map search's filter tabs: one fragment per tab, with its title, in the
 * order added.
 */
public class FilterPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FilterPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FilterPagerAdapter addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
