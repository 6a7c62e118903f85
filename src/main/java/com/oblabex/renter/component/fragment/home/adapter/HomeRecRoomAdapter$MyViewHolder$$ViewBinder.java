/*
 * Binds the nine view fields of HomeRecRoomAdapter.MyViewHolder to the required views of an item.
 * These are two images, two linear layouts that hold icon rows, a FullTextView title, and text
 * views for info, subway, price and publish time. Each lookup is cast to the field's declared
 * type. unbind sets all nine fields to null and does nothing else.
 */
package com.oblabex.renter.component.fragment.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.FullTextView;

public class HomeRecRoomAdapter$MyViewHolder$$ViewBinder<T extends HomeRecRoomAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = (ImageView) finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.img_loc, "field 'imgLoc'");
    target.imgLoc = (ImageView) finder.castView(view, R.id.img_loc, "field 'imgLoc'");
    view = finder.findRequiredView(source, R.id.layout_attr, "field 'layoutAttr'");
    target.layoutAttr = (LinearLayout) finder.castView(view, R.id.layout_attr, "field 'layoutAttr'");
    // txt_title is cast to FullTextView, so the item layout must use that widget for this ID.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (FullTextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_info, "field 'txtInfo'");
    target.txtInfo = (TextView) finder.castView(view, R.id.txt_info, "field 'txtInfo'");
    view = finder.findRequiredView(source, R.id.txt_subway_info, "field 'txtSubwayInfo'");
    target.txtSubwayInfo = (TextView) finder.castView(view, R.id.txt_subway_info, "field 'txtSubwayInfo'");
    // The txt_price view goes to the field named price, and its description string uses that field
    // name.
    view = finder.findRequiredView(source, R.id.txt_price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.txt_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.layout_attr_type, "field 'layoutAttrType'");
    target.layoutAttrType = (LinearLayout) finder.castView(view, R.id.layout_attr_type, "field 'layoutAttrType'");
    view = finder.findRequiredView(source, R.id.txt_publishTime, "field 'txtPublishTime'");
    target.txtPublishTime = (TextView) finder.castView(view, R.id.txt_publishTime, "field 'txtPublishTime'");
  }

  @Override
  public void unbind(T target) {
    target.imgIcon = null;
    target.imgLoc = null;
    target.layoutAttr = null;
    target.txtTitle = null;
    target.txtInfo = null;
    target.txtSubwayInfo = null;
    target.price = null;
    target.layoutAttrType = null;
    target.txtPublishTime = null;
  }
}
