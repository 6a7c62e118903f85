/*
 * Fills the three view fields of PreferredBrandOfficialReviewsAdapter.MyViewHolder. Id iv_bg goes
 * to img, tv_txt to title and tv_desc to subtitle, and each required lookup fails with the quoted
 * field name if the id is absent. unbind sets all three fields back to null.
 */
package com.oblabex.renter.adapter.brands;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

// Generated code from Butter Knife. Do not modify!
public class PreferredBrandOfficialReviewsAdapter$MyViewHolder$$ViewBinder<T extends PreferredBrandOfficialReviewsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
