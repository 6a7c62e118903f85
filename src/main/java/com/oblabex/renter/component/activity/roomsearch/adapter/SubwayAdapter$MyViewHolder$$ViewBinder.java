/*
 * Finds the required TextView with id tv in a subway line row and puts it in the holder's tv
 * field, and unbind sets that field back to null.
 */
package com.oblabex.renter.component.activity.roomsearch.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class SubwayAdapter$MyViewHolder$$ViewBinder<T extends SubwayAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
  }
}
