/*
 * A room list fragment that adds no behavior of its own: onCreateView only delegates to the
 * parent, so all of its views and logic come from NewRoomListWithFilterFragment.
 */
package com.oblabex.renter.business.roomlist.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblabex.renter.room.view.fragment.NewRoomListWithFilterFragment;

/**
 * 新房源列表
 */
public class NewRoomListFragment extends NewRoomListWithFilterFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
