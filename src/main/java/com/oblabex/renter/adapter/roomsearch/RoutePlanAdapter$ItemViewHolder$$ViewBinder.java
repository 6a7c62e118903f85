/*
 * Wires the eight views of a RoutePlanAdapter item holder, from the card root and hide button
 * through the title, time and detail texts to the scroll view and details container. bind looks
 * each one up by resource id in the source and casts it to the field's type; unbind nulls the same
 * eight fields.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoutePlanAdapter$ItemViewHolder$$ViewBinder<T extends RoutePlanAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  public RoutePlanAdapter$ItemViewHolder$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so every id here must
    // exist in the item layout.
    view = (View)finder.findRequiredView(source, R.id.card_view_root, "field 'cardViewRoot'");
    target.cardViewRoot = (CardView)finder.castView(view, R.id.card_view_root, "field 'cardViewRoot'");
    view = (View)finder.findRequiredView(source, R.id.btn_hide, "field 'btnHide'");
    target.btnHide = (ImageView)finder.castView(view, R.id.btn_hide, "field 'btnHide'");
    view = (View)finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView)finder.castView(view, R.id.title, "field 'title'");
    view = (View)finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView)finder.castView(view, R.id.time, "field 'time'");
    view = (View)finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
    target.tvDetails = (TextView)finder.castView(view, R.id.tv_details, "field 'tvDetails'");
    // The divider is kept as a plain View, so it needs no cast.
    view = (View)finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = (View)finder.findRequiredView(source, R.id.sv_root, "field 'svRoot'");
    target.svRoot = (ScrollView)finder.castView(view, R.id.sv_root, "field 'svRoot'");
    view = (View)finder.findRequiredView(source, R.id.layout_details, "field 'layoutDetails'");
    target.layoutDetails = (LinearLayout)finder.castView(view, R.id.layout_details, "field 'layoutDetails'");
  }

  /**
   * After this, any access to these views through the holder would throw.
   */
  public void unbind(T target) {
    target.cardViewRoot = null;
    target.btnHide = null;
    target.title = null;
    target.time = null;
    target.tvDetails = null;
    target.line = null;
    target.svRoot = null;
    target.layoutDetails = null;
  }
}
