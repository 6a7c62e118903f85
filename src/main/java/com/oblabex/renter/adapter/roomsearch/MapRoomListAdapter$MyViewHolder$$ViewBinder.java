/*
 * Wires the five views of a map room-list row holder. bind finds each required view by ID in
 * source and casts it into bg, subtitle, type, price and ll_atrribute_layout. unbind sets all five
 * back to null. Each lookup carries the field name that identifies it if the row layout lacks that
 * view.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class MapRoomListAdapter$MyViewHolder$$ViewBinder<T extends MapRoomListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.iv_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.tv_subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'type'");
    target.type = finder.castView(view, R.id.tv_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.ll_atrribute_layout, "field 'll_atrribute_layout'");
    target.ll_atrribute_layout = finder.castView(view, R.id.ll_atrribute_layout, "field 'll_atrribute_layout'");
  }

  @Override public void unbind(T target) {
    target.bg = null;
    target.subtitle = null;
    target.type = null;
    target.price = null;
    target.ll_atrribute_layout = null;
  }
}
