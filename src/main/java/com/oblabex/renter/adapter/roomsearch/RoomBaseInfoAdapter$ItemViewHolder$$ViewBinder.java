/*
 * Connects a RoomBaseInfoAdapter.ItemViewHolder's key and value text views to their ids in the row
 * layout, and nulls both on unbind so the holder drops its view references.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomBaseInfoAdapter$ItemViewHolder$$ViewBinder<T extends RoomBaseInfoAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the id is absent from the row.
    view = finder.findRequiredView(source, R.id.tv_key_name, "field 'mTvKeyName'");
    target.mTvKeyName = finder.castView(view, R.id.tv_key_name, "field 'mTvKeyName'");
    view = finder.findRequiredView(source, R.id.tv_key_value, "field 'mTvKeyValue'");
    target.mTvKeyValue = finder.castView(view, R.id.tv_key_value, "field 'mTvKeyValue'");
  }

  @Override
  public void unbind(T target) {
    target.mTvKeyName = null;
    target.mTvKeyValue = null;
  }
}
