/*
 * Wires the eight views of the sheet room-list holder. bind finds each required view by ID in
 * source, casts it to the field's type and assigns it. unbind nulls all eight fields so the holder
 * drops its references to the row's views. Each lookup is mandatory, and the quoted field name
 * identifies it when the row layout lacks that view.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class MapRoomListSheetAdapter$MyViewHolder$$ViewBinder<T extends MapRoomListSheetAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.iv_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.img_type_month, "field 'typeMonthpay'");
    target.typeMonthpay = finder.castView(view, R.id.img_type_month, "field 'typeMonthpay'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.tv_subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'type'");
    target.type = finder.castView(view, R.id.tv_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'date'");
    target.date = finder.castView(view, R.id.tv_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.ll_atrribute_layout, "field 'll_atrribute_layout'");
    target.ll_atrribute_layout = finder.castView(view, R.id.ll_atrribute_layout, "field 'll_atrribute_layout'");
    // layoutAttrType comes from layout_attr_roomType, the container the sheet adapter fills with
    // rent-type images.
    view = finder.findRequiredView(source, R.id.layout_attr_roomType, "field 'layoutAttrType'");
    target.layoutAttrType = finder.castView(view, R.id.layout_attr_roomType, "field 'layoutAttrType'");
  }

  /**
   * Fields are cleared in the same order they were bound, covering all eight.
   */
  @Override public void unbind(T target) {
    target.bg = null;
    target.typeMonthpay = null;
    target.subtitle = null;
    target.type = null;
    target.price = null;
    target.date = null;
    target.ll_atrribute_layout = null;
    target.layoutAttrType = null;
  }
}
