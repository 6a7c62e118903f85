/*
 * Fills the five view fields of PreferredBrandHomeRoomAdapter.ItemViewHolder from an inflated item
 * layout. bind looks up each view by its resource id in the source and casts it into the matching
 * holder field. unbind sets the same five fields back to null.
 */
package com.oblabex.renter.adapter.brands;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

// Generated code from Butter Knife. Do not modify!
public class PreferredBrandHomeRoomAdapter$ItemViewHolder$$ViewBinder<T extends PreferredBrandHomeRoomAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking one of these ids fails during bind instead of
   * leaving a null field. The quoted field name is the label the finder uses when it reports that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imge_icon, "field 'imgeIcon'");
    target.imgeIcon = finder.castView(view, R.id.imge_icon, "field 'imgeIcon'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.layout_attr_type, "field 'layoutAttrType'");
    target.layoutAttrType = finder.castView(view, R.id.layout_attr_type, "field 'layoutAttrType'");
  }

  /**
   * Clears the same five fields bind assigned, so the holder stops referring to those views.
   */
  @Override public void unbind(T target) {
    target.imgeIcon = null;
    target.tvPrice = null;
    target.title = null;
    target.tvSubTitle = null;
    target.layoutAttrType = null;
  }
}
