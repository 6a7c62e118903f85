/*
 * Wires the nearby-map screen's views and colours into an activity instance. bind looks up each
 * required view by id, casts it to the field's declared type and assigns it, then reads two colour
 * resources; unbind later sets the view fields back to null. The string passed with each lookup
 * names the target field, so a missing or mistyped view can be reported against that field.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.content.res.Resources;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.oblabex.renter.R;
import com.oblabex.renter.widget.MyViewPager;
import com.oblabex.renter.widget.SlidingUpPanelLayout;
import com.oblabex.renter.widget.view.SegmentedSeekBar;

public class MapSearchByNearbyActivity$$ViewBinder<T extends MapSearchByNearbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each found view only until it is cast and stored. findRequiredView
    // is used for all ten views, so this layout has no optional bindings.
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.ssb, "field 'ssb'");
    target.ssb = (SegmentedSeekBar) finder.castView(view, R.id.ssb, "field 'ssb'");
    view = finder.findRequiredView(source, R.id.card_ssb, "field 'cardSsb'");
    target.cardSsb = (CardView) finder.castView(view, R.id.card_ssb, "field 'cardSsb'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.list_viewpager, "field 'listViewPager'");
    target.listViewPager = (MyViewPager) finder.castView(view, R.id.list_viewpager, "field 'listViewPager'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'");
    target.slidingUpPanelLayout = (SlidingUpPanelLayout) finder.castView(view, R.id.sliding_layout, "field 'slidingUpPanelLayout'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = (FloatingActionButton) finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.layout_center, "field 'layoutCenter'");
    target.layoutCenter = (LinearLayout) finder.castView(view, R.id.layout_center, "field 'layoutCenter'");
    // The colours come from the source's context rather than from a view. They are stored as plain
    // ints, which the activity uses for the stroke and fill of its search-radius circle.
    Resources resources = finder.getContext(source).getResources();
    target.strokeColor = resources.getColor(R.color.blue_light);
    target.circleColor = resources.getColor(R.color.blue_light_alpha);
  }

  @Override
  public void unbind(T target) {
    // Only view references are cleared here; strokeColor and circleColor are primitive ints and
    // keep their values after unbinding.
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
