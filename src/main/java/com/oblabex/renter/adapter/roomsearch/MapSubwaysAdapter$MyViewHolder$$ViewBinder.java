/*
 * Connects a MapSubwaysAdapter.MyViewHolder's txt field to the row's ct view on bind, and sets it
 * back to null on unbind.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class MapSubwaysAdapter$MyViewHolder$$ViewBinder<T extends MapSubwaysAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the row has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.ct, "field 'txt'");
    target.txt = finder.castView(view, R.id.ct, "field 'txt'");
  }

  @Override
  public void unbind(T target) {
    target.txt = null;
  }
}
