/*
 * Looks up the price text, the background image and the row container of an item view by id and
 * stores them in the matching fields of a TextImageViewHolder. Each lookup is required, so a
 * layout that lacks any of the three ids fails at bind time. unbind nulls the same three fields so
 * the holder drops its view references.
 */
package com.oblabex.renter.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class BenefitDetailAdapter$TextImageViewHolder$$ViewBinder<T extends BenefitDetailAdapter.TextImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.img_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.layout_items, "field 'layoutItems'");
    target.layoutItems = finder.castView(view, R.id.layout_items, "field 'layoutItems'");
  }

  @Override
  public void unbind(T target) {
    target.price = null;
    target.bg = null;
    target.layoutItems = null;
  }
}
