/*
 * Fills the twelve view fields of RoomDetailRoomSelectDialog.ViewHolder from the dialog's inflated
 * layout, and clears them again. bind asks the Finder for each id as a required view and casts it
 * to its field's type. The quoted field description names the field if a view is absent or has the
 * wrong type. unbind nulls the same twelve fields so the holder no longer references the views.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomDetailRoomSelectDialog$ViewHolder$$ViewBinder<T extends RoomDetailRoomSelectDialog.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind by the ViewHolder constructor, so every id
   * is looked up inside the dialog's content layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_room_price_display, "field 'mRvRoomPriceDisplay'");
    target.mRvRoomPriceDisplay = finder.castView(view, R.id.rv_room_price_display, "field 'mRvRoomPriceDisplay'");
    view = finder.findRequiredView(source, R.id.tv_room_num, "field 'mTvRoomNum'");
    target.mTvRoomNum = finder.castView(view, R.id.tv_room_num, "field 'mTvRoomNum'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.rv_room, "field 'mRvRoom'");
    target.mRvRoom = finder.castView(view, R.id.rv_room, "field 'mRvRoom'");
    view = finder.findRequiredView(source, R.id.nsv_content, "field 'mNsvContent'");
    target.mNsvContent = finder.castView(view, R.id.nsv_content, "field 'mNsvContent'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, R.id.pb_loading, "field 'mPbLoading'");
    view = finder.findRequiredView(source, R.id.image_loading_fail, "field 'mImageLoadingFail'");
    target.mImageLoadingFail = finder.castView(view, R.id.image_loading_fail, "field 'mImageLoadingFail'");
    view = finder.findRequiredView(source, R.id.tv_loading_tips, "field 'mTvLoadingTips'");
    target.mTvLoadingTips = finder.castView(view, R.id.tv_loading_tips, "field 'mTvLoadingTips'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'mLlLoading'");
    target.mLlLoading = finder.castView(view, R.id.ll_loading, "field 'mLlLoading'");
    // The placeholder field is declared as a plain View, so the found view is stored without going
    // through castView.
    view = finder.findRequiredView(source, R.id.view_place_holder, "field 'mViewPlaceHolder'");
    target.mViewPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'");
    view = finder.findRequiredView(source, R.id.imgae_room, "field 'mImgaeRoom'");
    target.mImgaeRoom = finder.castView(view, R.id.imgae_room, "field 'mImgaeRoom'");
  }

  /**
   * Every field assigned in bind is cleared here, the placeholder included, leaving the holder
   * with no view references.
   */
  @Override public void unbind(T target) {
    target.mRvRoomPriceDisplay = null;
    target.mTvRoomNum = null;
    target.mLlContent = null;
    target.mRvRoom = null;
    target.mNsvContent = null;
    target.mPbLoading = null;
    target.mImageLoadingFail = null;
    target.mTvLoadingTips = null;
    target.mLlLoading = null;
    target.mViewPlaceHolder = null;
    target.mBtnSure = null;
    target.mImgaeRoom = null;
  }
}
