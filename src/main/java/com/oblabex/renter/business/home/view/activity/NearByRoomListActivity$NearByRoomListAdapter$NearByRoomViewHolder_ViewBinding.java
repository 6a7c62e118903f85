/*
 * Fills the NearByRoomViewHolder fields from one row view and clears them again on unbind. The
 * constructor looks up eleven views by id, and each lookup is required. A row layout missing any
 * of those ids therefore fails when the holder is bound, not later inside bindRoom. The target
 * reference is dropped at the start of unbind, so unbind can succeed only once.
 */
package com.oblabex.renter.business.home.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;

public class NearByRoomListActivity$NearByRoomListAdapter$NearByRoomViewHolder_ViewBinding implements Unbinder {
  private NearByRoomListActivity.NearByRoomListAdapter.NearByRoomViewHolder target;

  public NearByRoomListActivity$NearByRoomListAdapter$NearByRoomViewHolder_ViewBinding(NearByRoomListActivity.NearByRoomListAdapter.NearByRoomViewHolder target,
      View source) {
    this.target = target;

    // Cast to RoundImageView because bindRoom sets a corner radius on this icon.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", RoundImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
    target.mTxtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'mTxtInfo'", TextView.class);
    target.mImgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'mImgLoc'", ImageView.class);
    target.mTxtSubwayInfo = Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'mTxtSubwayInfo'", TextView.class);
    target.mLayoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'mLayoutAttrType'", LinearLayout.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
    target.ivCouponReduction = Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    // Needs no specific type, so it is taken as a plain View without a cast.
    target.bottomHoldrView = Utils.findRequiredView(source, R.id.view_place_holder_bottom, "field 'bottomHoldrView'");
  }

  @Override
  public void unbind() {
    NearByRoomListActivity.NearByRoomListAdapter.NearByRoomViewHolder target = this.target;
    // Throws on a repeated call, since the first call set target to null.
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
    target.bottomHoldrView = null;
  }
}
