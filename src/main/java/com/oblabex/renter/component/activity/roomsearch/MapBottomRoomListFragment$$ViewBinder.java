/*
 * Fills MapBottomRoomListFragment's title and rvRoomlist from the inflated view in bind, which
 * fails if either required id is missing. unbind sets both fields back to null; ButterKnife.unbind
 * calls it from onDestroyView.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class MapBottomRoomListFragment$$ViewBinder<T extends MapBottomRoomListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_roomlist, "field 'rvRoomlist'");
    target.rvRoomlist = finder.castView(view, R.id.rv_roomlist, "field 'rvRoomlist'");
  }

  @Override
  public void unbind(final T target) {
    target.title = null;
    target.rvRoomlist = null;
  }
}
