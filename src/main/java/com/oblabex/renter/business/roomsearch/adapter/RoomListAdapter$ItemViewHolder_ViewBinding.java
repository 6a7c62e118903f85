/*
 * Wires each view of a room-list row to the matching field of RoomListAdapter.ItemViewHolder, and
 * later releases those references. The constructor looks up every id in the row's root view, casts
 * it to the field's type, and stores the holder. unbind checks the stored holder, clears it, and
 * then nulls every field, so a second unbind call fails instead of running again. The holder's own
 * constructor starts the binding through ButterKnife.bind.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;

/**
 * Implements Unbinder so that whoever bound the holder can drop all of its view references with
 * one call.
 */
public class RoomListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private RoomListAdapter.ItemViewHolder target;

  /**
   * Each lookup searches source, the row's inflated root, by id. If an id is missing from the
   * layout, or the view has another type, ButterKnife throws an exception that names the quoted
   * field, so the layout and these fields must change together.
   */
  public RoomListAdapter$ItemViewHolder_ViewBinding(RoomListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", RoundImageView.class);
    target.mLayoutAttr = Utils.findRequiredViewAsType(source, R.id.layout_attr, "field 'mLayoutAttr'",
        LinearLayout.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'mTxtInfo'", TextView.class);
    target.mImgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'mImgLoc'", ImageView.class);
    target.mTxtSubwayInfo = Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'mTxtSubwayInfo'", TextView.class);
    target.mLayoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'mLayoutAttrType'", LinearLayout.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
    target.mTxtPublishTime = Utils.findRequiredViewAsType(source, R.id.txt_publishTime, "field 'mTxtPublishTime'", TextView.class);
    target.mTvSimilarRooms = Utils.findRequiredViewAsType(source, R.id.tv_similar_rooms, "field 'mTvSimilarRooms'", TextView.class);
    target.mLlSimilarRooms = Utils.findRequiredViewAsType(source, R.id.ll_similar_rooms, "field 'mLlSimilarRooms'", LinearLayout.class);
    // The divider here and the placeholder below are bound as plain View, so any view type in the
    // layout is accepted for them.
    target.mDiliverOne = Utils.findRequiredView(source, R.id.diliver_one, "field 'mDiliverOne'");
    target.mImgTrafficMode = Utils.findRequiredViewAsType(source, R.id.img_traffic_mode, "field 'mImgTrafficMode'", ImageView.class);
    target.mTvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    target.mTvNavigationPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_navigation_publish_time, "field 'mTvNavigationPublishTime'", TextView.class);
    target.mFlNavigationLayout = Utils.findRequiredViewAsType(source, R.id.fl_navigation_layout, "field 'mFlNavigationLayout'", LinearLayout.class);
    target.mLlParentItem = Utils.findRequiredViewAsType(source, R.id.ll_parent_item, "field 'mLlParentItem'", LinearLayout.class);
    target.mViewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'mViewPlaceHolder'");
    target.ll_monthpay_event = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'll_monthpay_event'", LinearLayout.class);
    target.ll_more_room = Utils.findRequiredViewAsType(source, R.id.ll_more_room, "field 'll_more_room'", LinearLayout.class);
    // This field uses the androidx RecyclerView class, so the view in the layout must be that
    // class for the cast to succeed.
    target.mRvRoomLike = Utils.findRequiredViewAsType(source, R.id.rv_room_like, "field 'mRvRoomLike'", RecyclerView.class);
    // The field name and the id differ here: ll_apart_desc takes the view with id layout_desc, and
    // the next line puts txt_type into mTvapartType.
    target.ll_apart_desc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'll_apart_desc'", LinearLayout.class);
    target.mTvapartType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mTvapartType'", TextView.class);
    target.ivCouponReduction = Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomListAdapter.ItemViewHolder target = this.target;
    // The holder is checked before this.target is cleared, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
  }
}
