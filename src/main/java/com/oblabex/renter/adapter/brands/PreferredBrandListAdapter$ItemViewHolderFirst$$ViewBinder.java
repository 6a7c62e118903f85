/*
 * Fills the five view fields of PreferredBrandListAdapter.ItemViewHolderFirst from an inflated
 * item layout. bind looks up each view by id in the source and casts it into its holder field.
 * unbind sets those fields back to null.
 */
package com.oblabex.renter.adapter.brands;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

// Generated code from Butter Knife. Do not modify!
public class PreferredBrandListAdapter$ItemViewHolderFirst$$ViewBinder<T extends PreferredBrandListAdapter.ItemViewHolderFirst> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here with the quoted field
   * name. The ids match those of the second holder, so the first and second item layouts must both
   * define all five.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imge_brand, "field 'imgeBrand'");
    target.imgeBrand = finder.castView(view, R.id.imge_brand, "field 'imgeBrand'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rb_stars, "field 'rbStars'");
    target.rbStars = finder.castView(view, R.id.rb_stars, "field 'rbStars'");
    view = finder.findRequiredView(source, R.id.tv_room_num, "field 'tvRoomNum'");
    target.tvRoomNum = finder.castView(view, R.id.tv_room_num, "field 'tvRoomNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * Clears exactly the fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.imgeBrand = null;
    target.tvTitle = null;
    target.rbStars = null;
    target.tvRoomNum = null;
    target.tvPrice = null;
  }
}
