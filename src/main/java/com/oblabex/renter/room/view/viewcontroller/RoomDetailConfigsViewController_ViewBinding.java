/*
 * Wires the configs controller's four view fields to their views by resource id and clears them
 * again. The constructor records the target and fills each field with findRequiredViewAsType,
 * which fails if a view is missing or has the wrong type. unbind may run only once.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailConfigsViewController_ViewBinding implements Unbinder {
    private RoomDetailConfigsViewController target;

    @UiThread
    public RoomDetailConfigsViewController_ViewBinding(RoomDetailConfigsViewController target, View source) {
        this.target = target;

        target.llRoomConfigMore = Utils.findRequiredViewAsType(source, R.id.ll_room_config_more, "field 'llRoomConfigMore'", TextView.class);
        target.llRoomConfigTitle = Utils.findRequiredViewAsType(source, R.id.ll_room_config_title, "field 'llRoomConfigTitle'", LinearLayout.class);
        target.llRoomConfigContent = Utils.findRequiredViewAsType(source, R.id.ll_room_config_content, "field 'llRoomConfigContent'", LinearLayout.class);
        target.llRoomConfig = Utils.findRequiredViewAsType(source, R.id.ll_room_config, "field 'llRoomConfig'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomDetailConfigsViewController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind throw instead of repeating the
        // work.
        this.target = null;

        // Nulling the fields drops the controller's references to the views.
        target.llRoomConfigMore = null;
        target.llRoomConfigTitle = null;
        target.llRoomConfigContent = null;
        target.llRoomConfig = null;
    }
}
