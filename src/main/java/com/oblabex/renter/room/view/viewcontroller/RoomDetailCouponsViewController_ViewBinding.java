/*
 * Wires the coupons controller's llRoomCoupon field to its view by id and clears it again. The
 * constructor stores the target and looks up the LinearLayout with findRequiredViewAsType, which
 * fails when the view is missing. unbind clears target before the field, so a second call throws.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailCouponsViewController_ViewBinding implements Unbinder {
    private RoomDetailCouponsViewController target;

    @UiThread
    public RoomDetailCouponsViewController_ViewBinding(RoomDetailCouponsViewController target, View source) {
        this.target = target;

        target.llRoomCoupon = Utils.findRequiredViewAsType(source, R.id.ll_room_coupon, "field 'llRoomCoupon'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomDetailCouponsViewController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoomCoupon = null;
    }
}
