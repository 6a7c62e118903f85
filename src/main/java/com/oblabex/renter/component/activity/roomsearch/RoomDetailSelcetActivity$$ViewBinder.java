/*
 * Connects RoomDetailSelcetActivity's toolbar, price row, price list, room grid and confirm button
 * to their layout views in bind, and unbind clears the same five fields so the activity keeps no
 * view references afterwards.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomDetailSelcetActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.roomsearch.RoomDetailSelcetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast to its field's type; the quoted text names
    // the field in any failure ButterKnife reports for a missing id or a wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_all_price, "field 'll_all_price'");
    target.ll_all_price = finder.castView(view, R.id.ll_all_price, "field 'll_all_price'");
    view = finder.findRequiredView(source, R.id.rv_price_display, "field 'rv_price_display'");
    target.rv_price_display = finder.castView(view, R.id.rv_price_display, "field 'rv_price_display'");
    view = finder.findRequiredView(source, R.id.rv_room_display, "field 'rv_room_display'");
    target.rv_room_display = finder.castView(view, R.id.rv_room_display, "field 'rv_room_display'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn'");
    target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
  }

  /**
   * Mirrors bind, so every field set there is nulled here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ll_all_price = null;
    target.rv_price_display = null;
    target.rv_room_display = null;
    target.confirm_btn = null;
  }
}
