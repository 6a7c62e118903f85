/*
 * Connects a RoomBrandPromiseAdapter.ItemViewHolder's logo image and value text views to their ids
 * in the row layout, and sets both fields to null on unbind.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomBrandPromiseAdapter$ItemViewHolder$$ViewBinder<T extends RoomBrandPromiseAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_key_logo, "field 'mImageKeyLogo'");
    // castView checks the found view against the field's type, here an ImageView, and names the
    // field if the check fails.
    target.mImageKeyLogo = finder.castView(view, R.id.image_key_logo, "field 'mImageKeyLogo'");
    view = finder.findRequiredView(source, R.id.tv_key_value, "field 'mTvKeyValue'");
    target.mTvKeyValue = finder.castView(view, R.id.tv_key_value, "field 'mTvKeyValue'");
  }

  @Override
  public void unbind(T target) {
    target.mImageKeyLogo = null;
    target.mTvKeyValue = null;
  }
}
