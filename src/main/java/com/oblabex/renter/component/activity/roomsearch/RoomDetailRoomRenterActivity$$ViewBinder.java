/*
 * Copies the four views that RoomDetailRoomRenterActivity's layout must contain into the
 * activity's fields, and clears them again. bind looks up each id as a required view, which the
 * Finder reports by the quoted field name if it is absent, then casts it to the field's type.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomDetailRoomRenterActivity$$ViewBinder<T extends RoomDetailRoomRenterActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rv_room_renter, "field 'mRvRoomRenter'");
    target.mRvRoomRenter = finder.castView(view, R.id.rv_room_renter, "field 'mRvRoomRenter'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'mNsv'");
    target.mNsv = finder.castView(view, R.id.nsv, "field 'mNsv'");
  }

  /**
   * Nulls the same four fields that bind set, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mToolbar = null;
    target.mRvRoomRenter = null;
    target.mNsv = null;
  }
}
