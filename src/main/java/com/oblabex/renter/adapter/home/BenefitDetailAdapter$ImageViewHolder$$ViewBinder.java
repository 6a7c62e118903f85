/*
 * Binds the img_bg view of an item view to the bg field of an ImageViewHolder and fails if that id
 * is missing. unbind clears the field so the holder no longer refers to the view.
 */
package com.oblabex.renter.adapter.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class BenefitDetailAdapter$ImageViewHolder$$ViewBinder<T extends BenefitDetailAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.img_bg, "field 'bg'");
  }

  @Override
  public void unbind(T target) {
    target.bg = null;
  }
}
