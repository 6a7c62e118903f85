/*
 * Supplies the guide layer's view by inflating one layout.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.LayoutInflater;
import android.view.View;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.guideview.Component;

/**
 * The hint shown under the "help me find a room" card on its first display.
 */
public class FindRoomGuideComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // With a null parent the inflated view comes back unattached, and its root layout
        // attributes are not resolved against any parent.
        return inflater.inflate(R.layout.layer_find_room_guide, null);
    }
}
