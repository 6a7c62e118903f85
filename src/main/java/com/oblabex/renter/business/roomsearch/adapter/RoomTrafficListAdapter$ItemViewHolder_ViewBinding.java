/*
 * Finds each view an item row holder needs, by resource id, in the row's root view and stores it
 * in the matching holder field; unbind later sets those fields to null. The constructor does all
 * the lookups at once, so the holder is fully wired when it returns. Only one unbind is allowed: a
 * second call finds the target already null and throws.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;

public class RoomTrafficListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which marks the bindings as
   * released.
   */
  private RoomTrafficListAdapter.ItemViewHolder target;

  public RoomTrafficListAdapter$ItemViewHolder_ViewBinding(RoomTrafficListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a view with this id and type under source, otherwise it throws; the
    // quoted field name only appears in that error message.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", RoundImageView.class);
    target.mLayoutAttr = Utils.findRequiredViewAsType(source, R.id.layout_attr, "field 'mLayoutAttr'", LinearLayout.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'mTxtInfo'", TextView.class);
    target.mImgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'mImgLoc'", ImageView.class);
    target.mTxtSubwayInfo = Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'mTxtSubwayInfo'", TextView.class);
    target.mLayoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'mLayoutAttrType'", LinearLayout.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
    target.mTxtPublishTime = Utils.findRequiredViewAsType(source, R.id.txt_publishTime, "field 'mTxtPublishTime'", TextView.class);
    target.mTvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.ll_monthpay_event = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'll_monthpay_event'", LinearLayout.class);
    target.mFlNavigationLayout = Utils.findRequiredViewAsType(source, R.id.mFlNavigationLayout, "field 'mFlNavigationLayout'", RelativeLayout.class);
    target.llMoreRoomLayout = Utils.findRequiredViewAsType(source, R.id.ll_more_room, "field 'llMoreRoomLayout'", LinearLayout.class);
    // Here the field names do not follow the ids: ll_apart_desc takes layout_desc and, on the next
    // line, mTvapartType takes txt_type, so an id change must be matched on these lines rather
    // than found by name.
    target.ll_apart_desc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'll_apart_desc'", LinearLayout.class);
    target.mTvapartType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mTvapartType'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.ivCouponReduction = Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled so its views can still be cleared
    // after the binding is marked as released.
    RoomTrafficListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields set in the constructor are cleared here, so the holder no longer refers
    // to the row's views.
    target.mImgIcon = null;
    target.mLayoutAttr = null;
    target.mTxtTitle = null;
    target.mTxtInfo = null;
    target.mImgLoc = null;
    target.mTxtSubwayInfo = null;
    target.mLayoutAttrType = null;
    target.mTxtPrice = null;
    target.mTxtPublishTime = null;
    target.mTvNavigation = null;
    target.mTvTime = null;
    target.ll_monthpay_event = null;
    target.mFlNavigationLayout = null;
    target.llMoreRoomLayout = null;
    target.ll_apart_desc = null;
    target.mTvapartType = null;
    target.mTvDistance = null;
    target.ivCouponReduction = null;
  }
}
