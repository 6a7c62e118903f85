/*
 * Connects the location controller's address, map image, title and subway views from the source
 * layout and clears them on unbind. Each lookup throws an exception naming the field if the id is
 * absent or the view is not of the expected type.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailLocationViewController_ViewBinding implements Unbinder {
    private RoomDetailLocationViewController target;

    public RoomDetailLocationViewController_ViewBinding(RoomDetailLocationViewController target,
                                                        View source) {
        this.target = target;

        target.tvAddressMetro = Utils.findRequiredViewAsType(source, R.id.tv_address_metro, "field 'tvAddressMetro'",
            TextView.class);
        target.imgRoomLocation = Utils.findRequiredViewAsType(source, R.id.img_room_location,
            "field 'imgRoomLocation'", ImageView.class);
        target.tvMetroTitle = Utils.findRequiredViewAsType(source, R.id.tv_metro_title, "field 'tvMetroTitle'",
            TextView.class);
        target.metroTv = Utils.findRequiredViewAsType(source, R.id.tv_metro, "field 'metroTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomDetailLocationViewController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before the fields means a second unbind throws at the check above
        // instead of silently succeeding.
        this.target = null;

        target.tvAddressMetro = null;
        target.imgRoomLocation = null;
        target.tvMetroTitle = null;
        target.metroTv = null;
    }
}
