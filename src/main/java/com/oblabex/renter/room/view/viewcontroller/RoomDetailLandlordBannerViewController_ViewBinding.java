/*
 * Finds the banner, the image-count text and its container in the source view, stores them on the
 * landlord banner controller, and clears them on unbind.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgbanner.Banner;
import com.oblabex.renter.room.R;

public class RoomDetailLandlordBannerViewController_ViewBinding implements Unbinder {
  private RoomDetailLandlordBannerViewController target;

  @UiThread
  public RoomDetailLandlordBannerViewController_ViewBinding(RoomDetailLandlordBannerViewController target,
      View source) {
    this.target = target;

    // The banner is checked only as a raw Banner type, and each lookup fails with the quoted field
    // name if the id is missing.
    target.convenientBannerRoomImage = Utils.findRequiredViewAsType(source, R.id.convenientBanner_room_image, "field 'convenientBannerRoomImage'", Banner.class);
    target.tvRoomImageCount = Utils.findRequiredViewAsType(source, R.id.tv_room_image_count, "field 'tvRoomImageCount'", TextView.class);
    target.rlImageCount = Utils.findRequiredViewAsType(source, R.id.rl_image_count, "field 'rlImageCount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailLandlordBannerViewController target = this.target;
    // The target is nulled first, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the controller's references to the banner views.
    target.convenientBannerRoomImage = null;
    target.tvRoomImageCount = null;
    target.rlImageCount = null;
  }
}
