/*
 * Backs a view pager of tab pages. Callers chain addFragment to register each page with its title.
 * The pager then reads the count, the pages and the titles by position from two parallel lists.
 */
package com.oblabex.renter.business.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblabex.renter.base.component.fragment.ScrollFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTabAdapter extends FragmentPagerAdapter {


    /**
     * Fragments
     */
    final List<Fragment> fragments = new ArrayList<>();

    /**
     * Titles
     */
    final List<String> titles = new ArrayList<>();


    public HomeTabAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * Appends to both lists together so that a page and its title share one index, then returns
     * this so calls can be chained.
     */
    public HomeTabAdapter addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        return this;
    }


    /**
     * Casts the page at index, so it throws ClassCastException if that page is not a
     * ScrollFragment.
     */
    public ScrollFragment getScrollFragment(int index) {
        return (ScrollFragment) getItem(index);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than building a new page, so each position always
        // maps to the fragment added there.
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
