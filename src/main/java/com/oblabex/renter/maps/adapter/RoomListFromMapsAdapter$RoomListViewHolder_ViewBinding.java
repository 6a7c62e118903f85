/*
 * Fills the ten view fields of a RoomListViewHolder from one list row's view hierarchy, and unbind
 * later nulls them again. There are no click listeners here, so the constructor and unbind only
 * assign and clear fields. A second unbind throws.
 */
package com.oblabex.renter.maps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.maps.R;

public class RoomListFromMapsAdapter$RoomListViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null afterwards; that null is what
   * makes a second unbind fail.
   */
  private RoomListFromMapsAdapter.RoomListViewHolder target;

  @UiThread
  public RoomListFromMapsAdapter$RoomListViewHolder_ViewBinding(
      RoomListFromMapsAdapter.RoomListViewHolder target, View source) {
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.room_thumbnail, "field 'mImgIcon'", RoundImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
    target.mTxtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'mTxtInfo'", TextView.class);
    target.mImgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'mImgLoc'", ImageView.class);
    target.mTxtSubwayInfo = Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'mTxtSubwayInfo'", TextView.class);
    target.mLayoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'mLayoutAttrType'", LinearLayout.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
    target.ivCouponReduction = Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomListFromMapsAdapter.RoomListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is caught by the null check just
    // above.
    this.target = null;

    target.mImgIcon = null;
    target.mTxtTitle = null;
    target.mTxtDesc = null;
    target.mTxtInfo = null;
    target.mImgLoc = null;
    target.mTxtSubwayInfo = null;
    target.mLayoutAttrType = null;
    target.mTxtPrice = null;
    target.ivCouponReduction = null;
    target.ivAd = null;
  }
}
