/*
 * Generated ButterKnife binder for the area list holder: bind finds the required view with id tv
 * and casts it into the holder's tv field, and unbind sets that field back to null.
 */
package com.oblabex.renter.component.activity.roomsearch.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class AreaAdapter$MyViewHolder$$ViewBinder<T extends AreaAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
  }
}
