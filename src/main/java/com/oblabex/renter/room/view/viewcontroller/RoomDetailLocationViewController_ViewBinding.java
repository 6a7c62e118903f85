/*
 * Connects a RoomDetailLocationViewController to its views. The constructor looks up eleven views
 * inside source by id and writes each into the matching field of the target. unbind later clears
 * those same fields. The binding keeps the target only between these two calls, so unbind must
 * follow the constructor exactly once.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.room.R;

public class RoomDetailLocationViewController_ViewBinding implements Unbinder {
    /**
     * Held only until unbind and null afterwards, which is how a second unbind is detected.
     */
    private RoomDetailLocationViewController target;

    /**
     * Runs on the UI thread. Every lookup is required: if an id is missing from source,
     * ButterKnife throws with the quoted field name in its message. Views with a declared class
     * are cast to that class, while topLine stays a plain View.
     */
    @UiThread
    public RoomDetailLocationViewController_ViewBinding(RoomDetailLocationViewController target, View source) {
        this.target = target;

        target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
        target.tvMetroTitle = Utils.findRequiredViewAsType(source, R.id.tv_metro_title, "field 'tvMetroTitle'", TextView.class);
        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
        target.llRoomLocationTitle = Utils.findRequiredViewAsType(source, R.id.ll_room_location_title, "field 'llRoomLocationTitle'", LinearLayout.class);
        target.imgRoomLocation = Utils.findRequiredViewAsType(source, R.id.img_room_location, "field 'imgRoomLocation'", RoundImageView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.tvAddressMetro = Utils.findRequiredViewAsType(source, R.id.tv_address_metro, "field 'tvAddressMetro'", TextView.class);
        target.tvMetro = Utils.findRequiredViewAsType(source, R.id.tv_metro, "field 'tvMetro'", TextView.class);
        target.llMetro = Utils.findRequiredViewAsType(source, R.id.ll_metro, "field 'llMetro'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local and the field is nulled before the views are cleared,
        // so a repeated call fails with IllegalStateException instead of clearing twice.
        RoomDetailLocationViewController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topLine = null;
        target.tvMetroTitle = null;
        target.ivRightArrow = null;
        target.llRoomLocationTitle = null;
        target.imgRoomLocation = null;
        target.ivLocation = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.tvAddressMetro = null;
        target.tvMetro = null;
        target.llMetro = null;
    }
}
