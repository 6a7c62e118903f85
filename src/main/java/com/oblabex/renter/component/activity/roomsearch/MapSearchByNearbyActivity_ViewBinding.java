/*
 * Binds a MapSearchByNearbyActivity's views and two colours in one pass. The constructor finds
 * each required view in the source tree by id, checks it against the field's type and stores it on
 * the target, then reads two colour resources through the source's context. unbind() nulls the
 * view fields and drops its own reference to the target, so it can succeed only once; a second
 * call throws IllegalStateException. The colour ints are left in place because they hold no view
 * references.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.MyViewPager;
import com.oblabex.renter.common.widget.SegmentedSeekBar;
import com.oblabex.renter.widget.SlidingUpPanelLayout;

/**
 * Assigns the views and the two circle colours of a MapSearchByNearbyActivity (what
 * MapSearchByNearbyActivity$$ViewBinder did for the older ButterKnife).
 */
public class MapSearchByNearbyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as proof that the
   * bindings were already cleared.
   */
  private MapSearchByNearbyActivity target;

  @UiThread
  public MapSearchByNearbyActivity_ViewBinding(MapSearchByNearbyActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing from the layout
    // or the view has another type. A layout change therefore fails at bind time instead of
    // turning into a later NullPointerException.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.ssb = Utils.findRequiredViewAsType(source, R.id.ssb, "field 'ssb'", SegmentedSeekBar.class);
    target.cardSsb = Utils.findRequiredViewAsType(source, R.id.card_ssb, "field 'cardSsb'", CardView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.listViewPager = Utils.findRequiredViewAsType(source, R.id.list_viewpager, "field 'listViewPager'", MyViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'layoutCenter'", LinearLayout.class);

    // The colours resolve through the source view's context, so they follow that context's theme
    // and configuration.
    Context context = source.getContext();
    target.strokeColor = ContextCompat.getColor(context, R.color.blue_light);
    target.circleColor = ContextCompat.getColor(context, R.color.blue_light_alpha);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchByNearbyActivity target = this.target;
    // Reading the field into a local keeps the check and the clearing on one reference. Because
    // this.target is nulled before the fields, any repeated call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ssb = null;
    target.cardSsb = null;
    target.mMapView = null;
    target.tvSearch = null;
    target.listViewPager = null;
    target.ivSearch = null;
    target.slidingUpPanelLayout = null;
    target.fab = null;
    target.layoutCenter = null;
  }
}
