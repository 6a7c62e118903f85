/*
 * Takes setData's arguments titles first and stores the keys as CommunityPagerAdapter's ids.
 * getMarkerKey reads a key back by position and gives null when the position is out of range.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The community pages of {@link CommunityPagerAdapter} under the nearby map search's names: the
 * titles come first, and each page's key is the community id its marker is found by.
 */
public class ListPagerAdapter extends CommunityPagerAdapter {

    public ListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setData(List<String> titles, List<String> keys) {
        super.setData(keys, titles);
    }

    public String getMarkerKey(int position) {
        return getCommunityId(position);
    }
}
