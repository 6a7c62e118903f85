/*
 * Connects the promotions view controller to its layout. The constructor looks up five views in
 * source by id and stores them in the target's coupon icon, title, subtitle, more-icon and
 * claim-button fields, and unbind nulls those fields and forgets the target.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailPromotionsViewController_ViewBinding implements Unbinder {
  private RoomDetailPromotionsViewController target;

  public RoomDetailPromotionsViewController_ViewBinding(RoomDetailPromotionsViewController target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view is of another
    // class, and the quoted field name goes into that error message.
    target.ivRoomCoupon = Utils.findRequiredViewAsType(source, R.id.iv_room_coupon, "field 'ivRoomCoupon'", ImageView.class);
    target.tvRoomCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_coupon_title, "field 'tvRoomCouponTitle'", TextView.class);
    target.tvRoomCouponSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_coupon_sub_title, "field 'tvRoomCouponSubTitle'", TextView.class);
    target.ivRoomCouponMore = Utils.findRequiredViewAsType(source, R.id.iv_room_coupon_more, "field 'ivRoomCouponMore'", ImageView.class);
    target.tvRoomCouponGet = Utils.findRequiredViewAsType(source, R.id.tv_room_coupon_get, "field 'tvRoomCouponGet'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomDetailPromotionsViewController target = this.target;
    // A second unbind throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomCoupon = null;
    target.tvRoomCouponTitle = null;
    target.tvRoomCouponSubTitle = null;
    target.ivRoomCouponMore = null;
    target.tvRoomCouponGet = null;
  }
}
