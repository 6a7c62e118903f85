/*
 * Fills a RoomAccessRecordAdapter.ItemViewHolder's five view fields from the row layout, two plain
 * divider views and three text views, and sets all five back to null on unbind.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomAccessRecordAdapter$ItemViewHolder$$ViewBinder<T extends RoomAccessRecordAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The divider lines are stored as plain Views, so they need no cast, unlike the text fields
    // below.
    view = finder.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.mViewTopLine = view;
    view = finder.findRequiredView(source, R.id.tv_access_time, "field 'mTvAccessTime'");
    // castView checks that the found view fits the field's type and names the field in the error
    // if it does not.
    target.mTvAccessTime = finder.castView(view, R.id.tv_access_time, "field 'mTvAccessTime'");
    view = finder.findRequiredView(source, R.id.tv_access_cell_phone, "field 'mTvAccessCellPhone'");
    target.mTvAccessCellPhone = finder.castView(view, R.id.tv_access_cell_phone, "field 'mTvAccessCellPhone'");
    view = finder.findRequiredView(source, R.id.tv_access_record_desc, "field 'mTvAccessRecordDesc'");
    target.mTvAccessRecordDesc = finder.castView(view, R.id.tv_access_record_desc, "field 'mTvAccessRecordDesc'");
    view = finder.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
    target.mViewBottomLine = view;
  }

  @Override
  public void unbind(T target) {
    target.mViewTopLine = null;
    target.mTvAccessTime = null;
    target.mTvAccessCellPhone = null;
    target.mTvAccessRecordDesc = null;
    target.mViewBottomLine = null;
  }
}
