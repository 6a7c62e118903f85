/*
 * Fills the ten view fields of a room list row holder from views found by id under the row's root
 * view, and clears them again on unbind. The constructor looks up each id and casts it to the
 * field's type, and binding fails at once if a view is absent. unbind can run only once, because
 * it clears its stored target before nulling the fields.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;

public class ListDelegateAdapter$RoomListViewHolder_ViewBinding implements Unbinder {
  private ListDelegateAdapter.RoomListViewHolder target;

  public ListDelegateAdapter$RoomListViewHolder_ViewBinding(ListDelegateAdapter.RoomListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing under source or the
    // view is not of the requested class, so the row layout must contain every one of these ids.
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
  }

  @Override
  public void unbind() {
    ListDelegateAdapter.RoomListViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the stored reference first is what marks this binder as used for the check above.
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
