/*
 * Connects a RoomDetailPayTypesViewController to its six views. The constructor finds each view by
 * id inside source and stores it in the target's field. unbind nulls the same fields and drops the
 * target, and a second unbind throws IllegalStateException.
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

public class RoomDetailPayTypesViewController_ViewBinding implements Unbinder {
    private RoomDetailPayTypesViewController target;

    /**
     * Every lookup is required, so a layout missing any of these ids fails here with the quoted
     * field name. All views except topLine are also cast to their declared widget class.
     */
    @UiThread
    public RoomDetailPayTypesViewController_ViewBinding(RoomDetailPayTypesViewController target, View source) {
        this.target = target;

        target.llRoomPayTypes = Utils.findRequiredViewAsType(source, R.id.ll_room_pay_types, "field 'llRoomPayTypes'", LinearLayout.class);
        target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
        target.tvRentPrice = Utils.findRequiredViewAsType(source, R.id.tv_rent_price, "field 'tvRentPrice'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
        target.tvRoomArea = Utils.findRequiredViewAsType(source, R.id.tv_room_area, "field 'tvRoomArea'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target field is cleared first, which is what makes a repeated call throw.
        RoomDetailPayTypesViewController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llRoomPayTypes = null;
        target.topLine = null;
        target.tvRentPrice = null;
        target.tvPayType = null;
        target.tvRoomType = null;
        target.tvRoomArea = null;
    }
}
