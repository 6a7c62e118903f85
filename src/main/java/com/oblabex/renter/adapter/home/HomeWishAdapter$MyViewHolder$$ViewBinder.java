/*
 * Wires the three views of a wish-list card holder. bind looks each required view up by ID in
 * source and casts it into the holder's img, title and subtitle fields. unbind sets those same
 * three fields back to null.
 */
package com.oblabex.renter.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class HomeWishAdapter$MyViewHolder$$ViewBinder<T extends HomeWishAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, and the quoted field name identifies the view if the row layout
    // lacks it.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'img'");
    target.img = finder.castView(view, R.id.iv_bg, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_txt, "field 'title'");
    target.title = finder.castView(view, R.id.tv_txt, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.tv_desc, "field 'subtitle'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.title = null;
    target.subtitle = null;
  }
}
