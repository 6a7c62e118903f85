/*
 * Wires the three views of a RoomServiceProtectDailogAdapter item holder: bind finds each required
 * view by resource id in the source and casts it into the matching holder field, and unbind sets
 * those same fields back to null.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomServiceProtectDailogAdapter$ItemViewHolder$$ViewBinder<T extends RoomServiceProtectDailogAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  public RoomServiceProtectDailogAdapter$ItemViewHolder$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.image_key_logo, "field 'mImageKeyLogo'");
    target.mImageKeyLogo = (ImageView)finder.castView(view, R.id.image_key_logo, "field 'mImageKeyLogo'");
    view = (View)finder.findRequiredView(source, R.id.tv_key_name, "field 'mTvKeyName'");
    target.mTvKeyName = (TextView)finder.castView(view, R.id.tv_key_name, "field 'mTvKeyName'");
    view = (View)finder.findRequiredView(source, R.id.tv_key_value, "field 'mTvKeyValue'");
    target.mTvKeyValue = (TextView)finder.castView(view, R.id.tv_key_value, "field 'mTvKeyValue'");
  }

  /**
   * Clears exactly the fields bind filled, so a holder kept after unbinding no longer points at
   * the old views.
   */
  public void unbind(T target) {
    target.mImageKeyLogo = null;
    target.mTvKeyName = null;
    target.mTvKeyValue = null;
  }
}
