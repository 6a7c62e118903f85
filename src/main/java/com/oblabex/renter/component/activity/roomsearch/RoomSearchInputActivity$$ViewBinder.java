/*
 * Binds the room search input screen's views to the matching fields of a RoomSearchInputActivity,
 * and later clears those fields. bind is reached through the activity's ButterKnife.bind(this)
 * call in onCreate and fills twelve fields from the inflated layout. unbind nulls the same twelve
 * fields so the activity stops referencing those views.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomSearchInputActivity$$ViewBinder<T extends RoomSearchInputActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.tv_clear_search, "field 'tvClearSearch'");
    target.tvClearSearch = finder.castView(view, R.id.tv_clear_search, "field 'tvClearSearch'");
    view = finder.findRequiredView(source, R.id.sg, "field 'sg'");
    target.sg = finder.castView(view, R.id.sg, "field 'sg'");
    view = finder.findRequiredView(source, R.id.history, "field 'history'");
    target.history = finder.castView(view, R.id.history, "field 'history'");
    view = finder.findRequiredView(source, R.id.layout_history, "field 'historyLayout'");
    target.historyLayout = finder.castView(view, R.id.layout_history, "field 'historyLayout'");
    view = finder.findRequiredView(source, R.id.ll_current_location, "field 'llCurrentLoc'");
    target.llCurrentLoc = finder.castView(view, R.id.ll_current_location, "field 'llCurrentLoc'");
    view = finder.findRequiredView(source, R.id.rl_current_loc_item, "field 'rlCurrentLocItem'");
    target.rlCurrentLocItem = finder.castView(view, R.id.rl_current_loc_item, "field 'rlCurrentLocItem'");
    view = finder.findRequiredView(source, R.id.tv_location_address, "field 'tvCurLocAddr'");
    target.tvCurLocAddr = finder.castView(view, R.id.tv_location_address, "field 'tvCurLocAddr'");
    view = finder.findRequiredView(source, R.id.ll_hot_tag_view_content, "field 'llHotTagViewContent'");
    target.llHotTagViewContent = finder.castView(view, R.id.ll_hot_tag_view_content, "field 'llHotTagViewContent'");
    view = finder.findRequiredView(source, R.id.ll_hot_tag_view, "field 'llHotTagView'");
    target.llHotTagView = finder.castView(view, R.id.ll_hot_tag_view, "field 'llHotTagView'");
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory'");
    target.tvClearHistory = finder.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.searchView = null;
    target.tvClearSearch = null;
    target.sg = null;
    target.history = null;
    target.historyLayout = null;
    target.llCurrentLoc = null;
    target.rlCurrentLocItem = null;
    target.tvCurLocAddr = null;
    target.llHotTagViewContent = null;
    target.llHotTagView = null;
    target.tvClearHistory = null;
  }
}
