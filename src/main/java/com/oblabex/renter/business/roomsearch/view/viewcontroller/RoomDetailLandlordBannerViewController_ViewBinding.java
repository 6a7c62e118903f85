/*
 * Binds the banner, the image-count text and its container from the source view into the banner
 * controller's fields. On unbind it nulls them after checking that the binder has not already been
 * cleared.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgbanner.Banner;
import com.oblabex.renter.R;

public class RoomDetailLandlordBannerViewController_ViewBinding implements Unbinder {
    private RoomDetailLandlordBannerViewController target;

    public RoomDetailLandlordBannerViewController_ViewBinding(
        RoomDetailLandlordBannerViewController target, View source) {
        this.target = target;

        // Banner is looked up by its raw class, so the field's String type parameter is not
        // checked at runtime.
        target.convenientBannerRoomImage = Utils.findRequiredViewAsType(source, R.id.convenientBanner_room_image,
            "field 'convenientBannerRoomImage'", Banner.class);
        target.tvRoomImageCount = Utils.findRequiredViewAsType(source, R.id.tv_room_image_count,
            "field 'tvRoomImageCount'", TextView.class);
        target.rlImageCount = Utils.findRequiredViewAsType(source, R.id.rl_image_count, "field 'rlImageCount'",
            RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RoomDetailLandlordBannerViewController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes any later unbind call throw instead of nulling the
        // fields twice.
        this.target = null;

        target.convenientBannerRoomImage = null;
        target.tvRoomImageCount = null;
        target.rlImageCount = null;
    }
}
