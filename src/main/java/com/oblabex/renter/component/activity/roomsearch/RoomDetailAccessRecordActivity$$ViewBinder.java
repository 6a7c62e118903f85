/*
 * Fills RoomDetailAccessRecordActivity's title, toolbar, access-record list and nested scroll view
 * from the content view in bind. findRequiredView fails if any of the four ids is missing. unbind
 * sets all four fields back to null.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomDetailAccessRecordActivity$$ViewBinder<T extends RoomDetailAccessRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rv_room_access_record, "field 'mRvRoomAccessRecord'");
    target.mRvRoomAccessRecord = finder.castView(view, R.id.rv_room_access_record, "field 'mRvRoomAccessRecord'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'mNsv'");
    target.mNsv = finder.castView(view, R.id.nsv, "field 'mNsv'");
  }

  @Override
  public void unbind(final T target) {
    target.mTitle = null;
    target.mToolbar = null;
    target.mRvRoomAccessRecord = null;
    target.mNsv = null;
  }
}
