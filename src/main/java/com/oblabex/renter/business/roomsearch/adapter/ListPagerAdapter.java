package com.oblabex.renter.business.roomsearch.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.oblabex.renter.component.fragment.roomsearch.ViewpagerListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the nearby map search's list sheet: one room list per community marker. Each page's
 * key is the community id, the key its marker is found by.
 */
public class ListPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();

    public ListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<String> titles, List<String> keys) {
        this.titles.clear();
        this.keys.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        if (keys != null) {
            this.keys.addAll(keys);
        }
    }

    public String getMarkerKey(int position) {
        return position >= 0 && position < keys.size() ? keys.get(position) : null;
    }

    @Override
    public Fragment getItem(int position) {
        ViewpagerListFragment fragment = new ViewpagerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("communityId", keys.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
