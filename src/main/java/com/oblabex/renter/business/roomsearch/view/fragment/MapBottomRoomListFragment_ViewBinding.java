/*
 * Connects the fragment's title text and room list fields to their views when bound, and sets both
 * to null on unbind. Utils.findRequiredViewAsType fails if either view is missing from the layout.
 */
package com.oblabex.renter.business.roomsearch.view.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MapBottomRoomListFragment_ViewBinding implements Unbinder {
    private MapBottomRoomListFragment fragment;

    public MapBottomRoomListFragment_ViewBinding(MapBottomRoomListFragment target, View source) {
        this.fragment = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rvRoomlist = Utils.findRequiredViewAsType(source, R.id.rv_roomlist, "field 'rvRoomlist'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MapBottomRoomListFragment target = this.fragment;
        // The reference is cleared on the first unbind, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        target.title = null;
        target.rvRoomlist = null;
    }
}
