/*
 * Generated ButterKnife binder for HomeRecDetailAdapter.MyViewHolder. It looks up seven views in
 * the shared row layout and assigns them to the holder's fields, and unbind nulls the same fields.
 * It runs from ButterKnife.bind in the holder's constructor.
 */
package com.oblabex.renter.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class HomeRecDetailAdapter$MyViewHolder$$ViewBinder<T extends HomeRecDetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder,
        T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the ID is absent from the
        // inflated row, so the adapter never sees a null view.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'img'");
        target.img = finder.castView(view, R.id.iv_bg, "field 'img'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.tv_title, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTextView'");
        target.priceTextView = finder.castView(view, R.id.tv_price, "field 'priceTextView'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'descTextView'");
        target.descTextView = finder.castView(view, R.id.tv_desc, "field 'descTextView'");
        view = finder.findRequiredView(source, R.id.layout_desc, "field 'descLayout'");
        target.descLayout = finder.castView(view, R.id.layout_desc, "field 'descLayout'");
        view = finder.findRequiredView(source, R.id.view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.layout_attr_type, "field 'layoutAttrType'");
        target.layoutAttrType = finder.castView(view, R.id.layout_attr_type, "field 'layoutAttrType'");
    }

    /**
     * Releases every view reference that bind set.
     */
    @Override public void unbind(T target) {
        target.img = null;
        target.titleTextView = null;
        target.priceTextView = null;
        target.descTextView = null;
        target.descLayout = null;
        target.cardView = null;
        target.layoutAttrType = null;
    }
}
