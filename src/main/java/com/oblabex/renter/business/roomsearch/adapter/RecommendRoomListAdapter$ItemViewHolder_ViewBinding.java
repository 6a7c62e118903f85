/*
 * Connects the nine views of a recommended-room row to the fields of
 * RecommendRoomListAdapter.ItemViewHolder, and later disconnects them. ButterKnife.bind in the
 * holder's constructor finds this class by name and passes the row view to the constructor. unbind
 * resets the same fields and refuses a second call.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;

public class RecommendRoomListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and the null check in unbind depends on
   * that.
   */
  private RecommendRoomListAdapter.ItemViewHolder target;

  public RecommendRoomListAdapter$ItemViewHolder_ViewBinding(RecommendRoomListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row layout with a matching view type, or the lookup throws with
    // the quoted field name in its message. Renaming a holder field or a layout id therefore means
    // changing both this call and the matching @BindView.
    target.mImgIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", RoundImageView.class);
    target.ivCouponReduction = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
    target.mTxtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'mTxtInfo'", TextView.class);
    target.mImgLoc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'mImgLoc'", ImageView.class);
    target.mTxtSubwayInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'mTxtSubwayInfo'", TextView.class);
    target.mLayoutAttrType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'mLayoutAttrType'", LinearLayout.class);
    target.mTxtPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
    target.mTxtPublishTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_publishTime, "field 'mTxtPublishTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendRoomListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a repeated unbind throws.
    this.target = null;

    target.mImgIcon = null;
    target.ivCouponReduction = null;
    target.mTxtTitle = null;
    target.mTxtInfo = null;
    target.mImgLoc = null;
    target.mTxtSubwayInfo = null;
    target.mLayoutAttrType = null;
    target.mTxtPrice = null;
    target.mTxtPublishTime = null;
  }
}
