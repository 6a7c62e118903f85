/*
 * Binds the nine row views of a PreferredBrandRoomAdapter.ItemViewHolder from a source view by id,
 * and releases them again. bind requires each view and casts it to its field's type: two
 * ImageViews, two LinearLayouts, one FullTextView and four TextViews. unbind sets the same nine
 * fields to null.
 */
package com.oblabex.renter.adapter.brands;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.FullTextView;

public class PreferredBrandRoomAdapter$ItemViewHolder$$ViewBinder<T extends PreferredBrandRoomAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup names its field in the message, so a missing id or a view of the wrong type
        // fails with an error naming that field.
        target.imgIcon = finder.castView((View) finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'"), R.id.img_icon, "field 'imgIcon'");
        target.imgLoc = finder.castView((View) finder.findRequiredView(source, R.id.img_loc, "field 'imgLoc'"), R.id.img_loc, "field 'imgLoc'");
        target.layoutAttr = finder.castView((View) finder.findRequiredView(source, R.id.layout_attr, "field 'layoutAttr'"), R.id.layout_attr, "field 'layoutAttr'");
        target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        target.txtInfo = finder.castView((View) finder.findRequiredView(source, R.id.txt_info, "field 'txtInfo'"), R.id.txt_info, "field 'txtInfo'");
        target.txtSubwayInfo = finder.castView((View) finder.findRequiredView(source, R.id.txt_subway_info, "field 'txtSubwayInfo'"), R.id.txt_subway_info, "field 'txtSubwayInfo'");
        // The field is named price while the view id is txt_price. The message uses the field
        // name, so a failure here mentions price.
        target.price = finder.castView((View) finder.findRequiredView(source, R.id.txt_price, "field 'price'"), R.id.txt_price, "field 'price'");
        target.layoutAttrType = finder.castView((View) finder.findRequiredView(source, R.id.layout_attr_type, "field 'layoutAttrType'"), R.id.layout_attr_type, "field 'layoutAttrType'");
        target.txtPublishTime = finder.castView((View) finder.findRequiredView(source, R.id.txt_publishTime, "field 'txtPublishTime'"), R.id.txt_publishTime, "field 'txtPublishTime'");
    }

    @Override
    public void unbind(T target) {
        // Clears each reference that bind set, covering the same nine fields in the same order, so
        // the holder no longer points at the row views.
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
