/*
 * Links the fields of RoomDetailThumbnails to the views in its inflated layout, and later clears
 * them. The constructor looks up each view by id in source and assigns it, cast to the field's
 * type. unbind nulls those same fields and may run only once per binding.
 */
package com.oblabex.renter.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailThumbnails_ViewBinding implements Unbinder {
    private RoomDetailThumbnails target;

    @UiThread
    public RoomDetailThumbnails_ViewBinding(RoomDetailThumbnails target, View source) {
        this.target = target;

        target.ivRoomDetail = Utils.findRequiredViewAsType(source, R.id.iv_room_detail, "field 'ivRoomDetail'", ImageView.class);
        target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
        target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
        target.tvRoomSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_sub_title, "field 'tvRoomSubTitle'", TextView.class);
        target.tvRoomRenter = Utils.findRequiredViewAsType(source, R.id.tv_room_renter, "field 'tvRoomRenter'", TextView.class);
        target.llTopRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_top_room_info, "field 'llTopRoomInfo'", LinearLayout.class);
        target.tvRoomRentPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_rent_price, "field 'tvRoomRentPrice'", TextView.class);
        target.tvRoomRentPricePer = Utils.findRequiredViewAsType(source, R.id.tv_room_rent_price_per, "field 'tvRoomRentPricePer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind finds null and throws instead of
        // running again.
        RoomDetailThumbnails target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivRoomDetail = null;
        target.tvRoomTitle = null;
        target.imgTag = null;
        target.tvRoomSubTitle = null;
        target.tvRoomRenter = null;
        target.llTopRoomInfo = null;
        target.tvRoomRentPrice = null;
        target.tvRoomRentPricePer = null;
    }
}
