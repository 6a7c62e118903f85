/*
 * Binds the three image slots and the more-images text to their ids in the source view; each
 * lookup fails if its view is missing or of another type. unbind nulls all four fields and throws
 * IllegalStateException if it is called again after the bindings were cleared.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

/**
 * 小区图片
 */

public class RoomDetailBuildingImagesViewController_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind call is detected.
     */
    private RoomDetailBuildingImagesViewController target;

    public RoomDetailBuildingImagesViewController_ViewBinding(RoomDetailBuildingImagesViewController target, View source) {
        this.target = target;

        target.imgAround1 = Utils.findRequiredViewAsType(source, R.id.img_around_1, "field 'imgAround1'", ImageView.class);
        target.imgAround2 = Utils.findRequiredViewAsType(source, R.id.img_around_2, "field 'imgAround2'", ImageView.class);
        target.imgAround3 = Utils.findRequiredViewAsType(source, R.id.img_around_3, "field 'imgAround3'", ImageView.class);
        target.tvMoreAroundImage = Utils.findRequiredViewAsType(source, R.id.tv_more_around_image, "field 'tvMoreAroundImage'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomDetailBuildingImagesViewController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAround1 = null;
        target.imgAround2 = null;
        target.imgAround3 = null;
        target.tvMoreAroundImage = null;
    }
}
