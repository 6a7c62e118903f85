/*
 * Feeds a pager with one page, position 0, whose fragment is a NewRoomListWithFilterFragment.
 * getFragment creates it lazily and caches it per position, so the pager's getItem and outside
 * callers get the same instance.
 */
package com.oblabex.renter.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblabex.renter.room.view.fragment.NewRoomListWithFilterFragment;

/**
 * The room search's tab pages: page 0 is the room list. Each page's fragment is made once and
 * kept.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Cache keyed by page position. It lives only as long as this adapter does.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /** The page's fragment, made on first use. */
    public Fragment getFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = new NewRoomListWithFilterFragment();
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        // A single page, so the pager asks only for position 0.
        return 1;
    }
}
