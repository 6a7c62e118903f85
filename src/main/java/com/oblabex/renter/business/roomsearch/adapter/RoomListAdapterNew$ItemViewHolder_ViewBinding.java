/*
 * Looks up each view of one room list row by its id under the row's root view and stores it in the
 * matching field of an ItemViewHolder, so the adapter can fill the row without searching the view
 * tree again. The constructor does all the lookups at once, and unbind later sets every one of
 * those fields back to null. Construct first, then unbind at most once; a second unbind throws,
 * because the target reference has already been cleared.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oblabex.renter.R;

/**
 * Created for a holder when the holder calls ButterKnife.bind on its item view. Implements
 * Unbinder so the caller can later drop the view references through unbind.
 */
public class RoomListAdapterNew$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private RoomListAdapterNew.ItemViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if the row layout lacks that id or the
   * view has a different type. So the layout inflated for the holder must contain every id listed
   * here.
   */
  public RoomListAdapterNew$ItemViewHolder_ViewBinding(RoomListAdapterNew.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mImgIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mLayoutAttr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_attr, "field 'mLayoutAttr'", LinearLayout.class);
    target.mTxtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'mTxtInfo'", TextView.class);
    target.mImgLoc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'mImgLoc'", ImageView.class);
    target.mTxtSubwayInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'mTxtSubwayInfo'", TextView.class);
    target.mLayoutAttrType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'mLayoutAttrType'", LinearLayout.class);
    target.mTxtPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
    target.mTxtPublishTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_publishTime, "field 'mTxtPublishTime'", TextView.class);
    target.mTvSimilarRooms = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_similar_rooms, "field 'mTvSimilarRooms'", TextView.class);
    target.mLlSimilarRooms = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_similar_rooms, "field 'mLlSimilarRooms'", LinearLayout.class);
    // The divider and the placeholder use the untyped lookup because their fields are declared as
    // plain View, so no cast is checked.
    target.mDiliverOne = butterknife.internal.Utils.findRequiredView(source, R.id.diliver_one, "field 'mDiliverOne'");
    target.mImgTrafficMode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_traffic_mode, "field 'mImgTrafficMode'", ImageView.class);
    target.mTvNavigation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    target.mTvNavigationPublishTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_navigation_publish_time, "field 'mTvNavigationPublishTime'", TextView.class);
    target.mFlNavigationLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_navigation_layout, "field 'mFlNavigationLayout'", LinearLayout.class);
    target.mLlParentItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_parent_item, "field 'mLlParentItem'", LinearLayout.class);
    target.mViewPlaceHolder = butterknife.internal.Utils.findRequiredView(source, R.id.view_place_holder, "field 'mViewPlaceHolder'");
    target.ll_monthpay_event = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'll_monthpay_event'", LinearLayout.class);
    target.ll_more_room = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_more_room, "field 'll_more_room'", LinearLayout.class);
    target.mRvRoomLike = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_room_like, "field 'mRvRoomLike'", RecyclerView.class);
    // The ids and field names don't always match: layout_desc is stored in ll_apart_desc and
    // txt_type in mTvapartType. A layout change must keep these ids.
    target.ll_apart_desc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'll_apart_desc'", LinearLayout.class);
    target.mTvapartType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mTvapartType'", TextView.class);
    target.ivCouponReduction = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
    target.ivAd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.mTxtDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
  }

  /**
   * Reverses the constructor, field for field, so the holder keeps no reference to the row's
   * views.
   */
  @Override
  public void unbind() {
    RoomListAdapterNew.ItemViewHolder target = this.target;
    // Read and check the target before clearing it, so a second call fails here instead of writing
    // to a null holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding itself stops pointing at the
    // holder even while the field resets below are still running.
    this.target = null;

    target.mImgIcon = null;
    target.mLayoutAttr = null;
    target.mTxtTitle = null;
    target.mTxtInfo = null;
    target.mImgLoc = null;
    target.mTxtSubwayInfo = null;
    target.mLayoutAttrType = null;
    target.mTxtPrice = null;
    target.mTxtPublishTime = null;
    target.mTvSimilarRooms = null;
    target.mLlSimilarRooms = null;
    target.mDiliverOne = null;
    target.mImgTrafficMode = null;
    target.mTvNavigation = null;
    target.mTvNavigationPublishTime = null;
    target.mFlNavigationLayout = null;
    target.mLlParentItem = null;
    target.mViewPlaceHolder = null;
    target.ll_monthpay_event = null;
    target.ll_more_room = null;
    target.mRvRoomLike = null;
    target.ll_apart_desc = null;
    target.mTvapartType = null;
    target.ivCouponReduction = null;
    target.ivAd = null;
    target.mTxtDesc = null;
  }
}
