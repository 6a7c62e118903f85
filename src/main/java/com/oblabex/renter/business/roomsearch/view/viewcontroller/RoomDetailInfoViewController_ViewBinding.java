/*
 * Binds a RecyclerView and a TextView from the source view into the target controller's fields,
 * and on unbind nulls those fields again.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailInfoViewController_ViewBinding implements Unbinder {
    private RoomDetailInfoViewController target;

    public RoomDetailInfoViewController_ViewBinding(RoomDetailInfoViewController target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has the wrong type, so the layout must contain both ids.
        target.rvRoomDetailBaseInfo = Utils.findRequiredViewAsType(source, R.id.rv_room_detail_base_info,
            "field 'rvRoomDetailBaseInfo'", RecyclerView.class);
        target.roomNumTv = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'roomNumTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomDetailInfoViewController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes a second unbind call fail at the check above.
        this.target = null;

        target.rvRoomDetailBaseInfo = null;
        target.roomNumTv = null;
    }
}
