/*
 * Maps page positions to community ids and caches one ViewpagerListFragment per position, created
 * on first use in getFragment with the id as its argument. putCommunityId grows the id list with
 * null slots, drops the cached fragment when a position's id changes, and notifies the pager.
 * getItemPosition then reports POSITION_NONE for fragments no longer cached, so the pager rebuilds
 * them. clear empties both structures, and the base class resumes only the shown page.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblabex.renter.component.fragment.roomsearch.ViewpagerListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the map searches' community panel: one ViewpagerListFragment (the community's room
 * list, by its "communityId" argument) per community, in the order of the map's markers.
 */
public class RoomSearchPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Indexed by page position; a null entry is a page without a community yet.
     */
    private final List<String> communityIds = new ArrayList<>();
    /**
     * Keyed by position. An entry is removed whenever its position's id changes, and
     * getItemPosition relies on that.
     */
    private final SparseArray<ViewpagerListFragment> fragments = new SparseArray<>();

    public RoomSearchPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** Puts the community of a page; the pages between the last one and position stay empty. */
    public void putCommunityId(int position, String communityId) {
        // Padding with null keeps set in range. Putting position 3 into an empty list adds four
        // nulls, then sets index 3, giving a count of 4.
        while (communityIds.size() <= position) {
            communityIds.add(null);
        }
        String previous = communityIds.set(position, communityId);
        // Only a changed id drops the cached fragment; putting the same id again keeps it.
        if (!TextUtils.equals(previous, communityId)) {
            fragments.remove(position);
        }
        // Runs even when nothing changed, so the pager asks getItemPosition again for every page.
        notifyDataSetChanged();
    }

    public String getCommunityId(int position) {
        return position >= 0 && position < communityIds.size() ? communityIds.get(position) : null;
    }

    /** The page of a community, or -1. */
    public int getPosition(String communityId) {
        // Returns the first page holding the id; a null id matches the first padded page.
        return communityIds.indexOf(communityId);
    }

    /** The fragment of a page, made on first use. */
    public ViewpagerListFragment getFragment(int position) {
        if (position < 0 || position >= communityIds.size()) {
            return null;
        }
        ViewpagerListFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = new ViewpagerListFragment();
            Bundle bundle = new Bundle();
            // A padded page gets a null communityId argument.
            bundle.putString("communityId", communityIds.get(position));
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    /** Shows the page of the community. */
    public void setCurrentCommunity(ViewPager viewPager, String communityId) {
        int position = getPosition(communityId);
        if (position >= 0) {
            // false switches pages without the scroll animation.
            viewPager.setCurrentItem(position, false);
        }
    }

    public void clear() {
        communityIds.clear();
        fragments.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return communityIds.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment the cache no longer holds, after its id was replaced or after clear, gives
        // POSITION_NONE. The pager then destroys it and calls getItem for a new one.
        int index = fragments.indexOfValue((ViewpagerListFragment) object);
        return index >= 0 ? fragments.keyAt(index) : POSITION_NONE;
    }
}
