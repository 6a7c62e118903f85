/*
 * Butter Knife binder for MapSearchNearbyActivity. bind looks up each required view in source by
 * id, casts it into the matching target field, and attaches click listeners that forward to
 * clickFab, clickFilter and clickSlide. It also reads two colours into int fields, and unbind
 * nulls the view fields again.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class MapSearchNearbyActivity$$ViewBinder<T extends MapSearchNearbyActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from the layout; the quoted
    // text names the field or method in that message.
    view = finder.findRequiredView(source, R.id.progress_map, "field 'progressMap'");
    target.progressMap = finder.castView(view, R.id.progress_map, "field 'progressMap'");
    view = finder.findRequiredView(source, R.id.tab_filter, "field 'tabFilter'");
    target.tabFilter = finder.castView(view, R.id.tab_filter, "field 'tabFilter'");
    view = finder.findRequiredView(source, R.id.pager_filter, "field 'pagerFilter'");
    target.pagerFilter = finder.castView(view, R.id.pager_filter, "field 'pagerFilter'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    // The fab view is both stored and given a click handler, so its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'clickFab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // DebouncingOnClickListener drops further clicks arriving in quick succession, so a fast
    // double tap reaches clickFab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFab();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.bottom_sheet_list, "field 'bottomSheetList'");
    target.bottomSheetList = finder.castView(view, R.id.bottom_sheet_list, "field 'bottomSheetList'");
    view = finder.findRequiredView(source, R.id.list_viewpager, "field 'listViewPager'");
    target.listViewPager = finder.castView(view, R.id.list_viewpager, "field 'listViewPager'");
    view = finder.findRequiredView(source, R.id.img_filter, "field 'imgFilter'");
    target.imgFilter = finder.castView(view, R.id.img_filter, "field 'imgFilter'");
    // btn_filter and img_slide only get click handlers; no field of the target holds them.
    view = finder.findRequiredView(source, R.id.btn_filter, "method 'clickFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.img_slide, "method 'clickSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSlide();
      }
    });
    // Colours are resolved from the source's context resources, matching the two @BindColor int
    // fields of the activity.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strokeColor = res.getColor(R.color.blue_light);
    target.circleColor = res.getColor(R.color.blue_light_alpha);
  }

  @Override
  public void unbind(T target) {
    // Only view fields are cleared; the two colour ints and the click listeners attached in bind
    // are left as they are.
    target.progressMap = null;
    target.tabFilter = null;
    target.pagerFilter = null;
    target.toolBar = null;
    target.mMapView = null;
    target.fab = null;
    target.bottomSheet = null;
    target.bottomSheetList = null;
    target.listViewPager = null;
    target.imgFilter = null;
  }
}
