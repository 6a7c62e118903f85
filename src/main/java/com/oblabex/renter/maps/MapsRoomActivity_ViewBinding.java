/*
 * Looks up the map screen's views in a source view hierarchy and stores them in fields of a
 * MapsRoomActivity. It also wires five clickable views to the activity's single onViewClicked
 * method through debouncing listeners. The constructor does all lookups and listener setup at
 * once. unbind may then be called once: it nulls the activity's view fields and detaches each
 * listener the constructor attached. The private view fields exist so unbind can still reach the
 * clicked views, four of which the activity keeps no field for.
 */
package com.oblabex.renter.maps;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout;
import com.oblabex.renter.common.widget.RoomFilterLayout;

public class MapsRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks the bindings as
   * already cleared, which is how a second unbind is detected.
   */
  private MapsRoomActivity target;

  /**
   * Holds the filter view so unbind can remove its listener; the activity also keeps this view as
   * mFilterView, which unbind nulls separately.
   */
  private View viewFilter;

  /**
   * Like the three fields below, this is kept only for unbind: the my-location, back, search and
   * close views have no activity field, so these references are the only way to detach their
   * listeners.
   */
  private View viewMyLocation;

  private View viewMapsBack;

  private View viewMapsSearch;

  private View viewBsClose;

  @UiThread
  public MapsRoomActivity_ViewBinding(final MapsRoomActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets a listener; it is reassigned before every
    // setOnClickListener call.
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", CoordinatorLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.float_top_bar, "field 'topBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_view, "field 'mFilterView' and method 'onViewClicked'");
    target.mFilterView = view;
    viewFilter = view;
    // The listener captures the final target parameter rather than the field, so it keeps reaching
    // the activity until unbind removes it; debouncing ignores a repeat click arriving in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mBottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_layout, "field 'mBottomSheetLayout'", ConstraintLayout.class);
    target.roomFilterLayout = Utils.findRequiredViewAsType(source, R.id.roomFilterLayout, "field 'roomFilterLayout'", RoomFilterLayout.class);
    target.drawerContentView = Utils.findRequiredViewAsType(source, R.id.drawer_content_view, "field 'drawerContentView'", FrameLayout.class);
    target.mBottomSheetRv = Utils.findRequiredViewAsType(source, R.id.bs_recyclerView, "field 'mBottomSheetRv'", RecyclerView.class);
    target.filterNumView = Utils.findRequiredViewAsType(source, R.id.filter_num_tv, "field 'filterNumView'", TextView.class);
    target.communityNameTv = Utils.findRequiredViewAsType(source, R.id.bs_community_name_view, "field 'communityNameTv'", TextView.class);
    target.communityCountTv = Utils.findRequiredViewAsType(source, R.id.bs_community_count_view, "field 'communityCountTv'", TextView.class);
    target.communityAddsTv = Utils.findRequiredViewAsType(source, R.id.bs_community_address_view, "field 'communityAddsTv'", TextView.class);
    target.mStatusRelativeLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mStatusRelativeLayout'", MGMultiStatusRelativeLayout.class);
    // All five clickable views route to the same onViewClicked, so the activity must tell them
    // apart by the view passed in, such as by its id.
    view = Utils.findRequiredView(source, R.id.iv_my_location, "method 'onViewClicked'");
    viewMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_maps_back, "method 'onViewClicked'");
    viewMapsBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_maps_search, "method 'onViewClicked'");
    viewMapsSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bs_close, "method 'onViewClicked'");
    viewBsClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before any other work makes a repeated unbind throw instead of silently
    // running twice.
    MapsRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.contentFrame = null;
    target.topBar = null;
    target.mFilterView = null;
    target.mTabLayout = null;
    target.mBottomSheetLayout = null;
    target.roomFilterLayout = null;
    target.drawerContentView = null;
    target.mBottomSheetRv = null;
    target.filterNumView = null;
    target.communityNameTv = null;
    target.communityCountTv = null;
    target.communityAddsTv = null;
    target.mStatusRelativeLayout = null;

    // Removing listeners also drops the anonymous listeners' hold on the activity through the
    // captured target.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewMyLocation.setOnClickListener(null);
    viewMyLocation = null;
    viewMapsBack.setOnClickListener(null);
    viewMapsBack = null;
    viewMapsSearch.setOnClickListener(null);
    viewMapsSearch = null;
    viewBsClose.setOnClickListener(null);
    viewBsClose = null;
  }
}
