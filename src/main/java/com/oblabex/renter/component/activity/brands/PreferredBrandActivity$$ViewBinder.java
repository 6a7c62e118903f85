/*
 * Connects the twelve view fields of PreferredBrandActivity to views in its inflated layout, then
 * clears them again. bind looks up each id in source through the ButterKnife Finder, casts the
 * view to the field's declared type and stores it on the target. The tv_all_room view also gets a
 * click listener that forwards to the target's clickAllRoom. unbind nulls the same twelve fields,
 * so it pairs with an earlier bind on the same target.
 */
package com.oblabex.renter.component.activity.brands;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.oblabex.renter.R;

/**
 * The type parameter accepts PreferredBrandActivity or any subclass. The fields are
 * package-private, which lets this binder in the same package assign them directly.
 */
public class PreferredBrandActivity$$ViewBinder<T extends PreferredBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
    target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
    view = finder.findRequiredView(source, R.id.convenientBanner_room_image, "field 'convenientBannerRoomImage'");
    target.convenientBannerRoomImage = finder.castView(view, R.id.convenientBanner_room_image, "field 'convenientBannerRoomImage'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.recyclerview_preferred_brand, "field 'recyclerviewPreferredBrand'");
    target.recyclerviewPreferredBrand = finder.castView(view, R.id.recyclerview_preferred_brand, "field 'recyclerviewPreferredBrand'");
    view = finder.findRequiredView(source, R.id.rv_room_list, "field 'rvRoomList'");
    target.rvRoomList = finder.castView(view, R.id.rv_room_list, "field 'rvRoomList'");
    view = finder.findRequiredView(source, R.id.ll_room_list, "field 'llRoomList'");
    target.llRoomList = finder.castView(view, R.id.ll_room_list, "field 'llRoomList'");
    // A single lookup serves both the field and the click binding. That is why the description
    // names both 'tvAllRoom' and 'clickAllRoom'.
    view = finder.findRequiredView(source, R.id.tv_all_room, "field 'tvAllRoom' and method 'clickAllRoom'");
    target.tvAllRoom = finder.castView(view, R.id.tv_all_room, "field 'tvAllRoom'");
    // The debouncing listener suppresses rapid repeat taps. A quick double tap should therefore
    // reach clickAllRoom once rather than start the room list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAllRoom();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_preferred_brand, "field 'llPreferredBrand'");
    target.llPreferredBrand = finder.castView(view, R.id.ll_preferred_brand, "field 'llPreferredBrand'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.image_loading_fail, "field 'imageLoadingFail'");
    target.imageLoadingFail = finder.castView(view, R.id.image_loading_fail, "field 'imageLoadingFail'");
    view = finder.findRequiredView(source, R.id.tv_loading_tips, "field 'tvLoadingTips'");
    target.tvLoadingTips = finder.castView(view, R.id.tv_loading_tips, "field 'tvLoadingTips'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_loading, "field 'llLoading'");
  }

  @Override
  public void unbind(T target) {
    target.nsv = null;
    target.convenientBannerRoomImage = null;
    target.toolBar = null;
    target.recyclerviewPreferredBrand = null;
    target.rvRoomList = null;
    target.llRoomList = null;
    target.tvAllRoom = null;
    target.llPreferredBrand = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
  }
}
