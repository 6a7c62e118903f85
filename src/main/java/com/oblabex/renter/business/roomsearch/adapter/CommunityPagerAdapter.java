/*
 * Holds parallel lists of community ids and titles, both replaced by setData, and makes each page
 * a new ViewpagerListFragment with its id under the communityId argument. setData does not notify
 * the pager, so the caller calls notifyDataSetChanged afterwards.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.oblabex.renter.component.fragment.roomsearch.ViewpagerListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the map search's bottom sheet: one room list per community shown on the map.
 */
public class CommunityPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> communityIds = new ArrayList<>();
    private final List<String> communityTitles = new ArrayList<>();

    public CommunityPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Null lists count as empty, and the contents are copied. The page count follows the ids, so
     * when titles are shorter than ids, the extra pages have no title; for example, three ids with
     * two titles give page 2 a null title.
     */
    public void setData(List<String> ids, List<String> titles) {
        communityIds.clear();
        communityTitles.clear();
        if (ids != null) {
            communityIds.addAll(ids);
        }
        if (titles != null) {
            communityTitles.addAll(titles);
        }
    }

    public String getCommunityId(int position) {
        // A position out of range, including -1, gives null instead of throwing.
        return position >= 0 && position < communityIds.size() ? communityIds.get(position) : null;
    }

    @Override
    public Fragment getItem(int position) {
        ViewpagerListFragment fragment = new ViewpagerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("communityId", communityIds.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return communityIds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < communityTitles.size() ? communityTitles.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every old page counts as gone, so after a notify all pages are rebuilt from the current
        // ids.
        return POSITION_NONE;
    }
}
