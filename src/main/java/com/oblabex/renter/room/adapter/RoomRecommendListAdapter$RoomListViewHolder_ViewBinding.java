/*
 * Binds the ten views of a RoomRecommendListAdapter row holder, and releases them again. The
 * constructor looks up each view by id in source, checks its type and stores it in the holder
 * field. unbind() nulls every field and the binder's own target, so it can run once per binder; a
 * second call throws IllegalStateException.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.room.R;

public class RoomRecommendListAdapter$RoomListViewHolder_ViewBinding implements Unbinder {
  private RoomRecommendListAdapter.RoomListViewHolder target;

  @UiThread
  public RoomRecommendListAdapter$RoomListViewHolder_ViewBinding(
      RoomRecommendListAdapter.RoomListViewHolder target, View source) {
    this.target = target;

    // Any id missing from source, or a view of another type, makes its lookup throw, so the row
    // layout needs all ten ids with matching types.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", RoundImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
    target.mTxtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'mTxtInfo'", TextView.class);
    target.mImgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'mImgLoc'", ImageView.class);
    target.mTxtSubwayInfo = Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'mTxtSubwayInfo'", TextView.class);
    target.mLayoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'mLayoutAttrType'", LinearLayout.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
    target.ivCouponReduction = Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
    // The adapter shows or hides ivAd and ivCouponReduction on each bind, using the row's ad label
    // and hot label.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRecommendListAdapter.RoomListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
