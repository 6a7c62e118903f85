/*
 * Wires PreferredBrandActivity's @BindView fields to views found under a source view and attaches
 * the click handler for the all-rooms label. unbind clears every field and the listener. Each
 * lookup throws if the view is missing or of the wrong type, and a binding can be unbound only
 * once.
 */
package com.oblabex.renter.business.brands.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.widget.mgbanner.Banner;
import com.oblabex.renter.R;

public class PreferredBrandActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released.
   */
  private PreferredBrandActivity targetActivity;

  /**
   * Kept so unbind can detach the click listener after the activity's tvAllRoom field is cleared.
   */
  private View allRoomView;

  @UiThread
  public PreferredBrandActivity_ViewBinding(final PreferredBrandActivity targetActivity, View source) {
    this.targetActivity = targetActivity;

    targetActivity.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    targetActivity.convenientBannerRoomImage = Utils.findRequiredViewAsType(source, R.id.convenientBanner_room_image, "field 'convenientBannerRoomImage'", Banner.class);
    targetActivity.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    targetActivity.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rv_room_list, "field 'rvRoomList'", RecyclerView.class);
    targetActivity.llRoomList = Utils.findRequiredViewAsType(source, R.id.ll_room_list, "field 'llRoomList'", LinearLayout.class);
    // Found once as a plain View so the same instance serves both the field cast and the click
    // listener; the description names both, so an error for a missing view mentions each.
    View view = Utils.findRequiredView(source, R.id.tv_all_room, "field 'tvAllRoom' and method 'clickAllRoom'");
    targetActivity.tvAllRoom = Utils.castView(view, R.id.tv_all_room, "field 'tvAllRoom'", TextView.class);
    allRoomView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the room list
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        targetActivity.clickAllRoom();
      }
    });
    targetActivity.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    targetActivity.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    targetActivity.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    targetActivity.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferredBrandActivity target = targetActivity;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the check above.
    targetActivity = null;

    target.nsv = null;
    target.convenientBannerRoomImage = null;
    target.toolBar = null;
    target.rvRoomList = null;
    target.llRoomList = null;
    target.tvAllRoom = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    allRoomView.setOnClickListener(null);
    allRoomView = null;
  }
}
