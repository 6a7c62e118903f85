/*
 * Generated ButterKnife binder that fills the view fields of HomeListAdapter.MyViewHolder from an
 * inflated row and clears them again. bind pairs each layout ID with one holder field, and unbind
 * nulls the same twelve fields. The ButterKnife.bind call in the holder's constructor drives it,
 * so the holder's widgets can be read as soon as construction finishes.
 */
package com.oblabex.renter.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class HomeListAdapter$MyViewHolder$$ViewBinder<T extends HomeListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder,
        T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so a row layout missing any of these IDs fails right
        // here with the quoted field description, rather than leaving a null field to crash later
        // in the adapter's bind code.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'img'");
        // castView converts the found View to the declared field type, so an ID whose widget type
        // differs from the field's type also fails at this point.
        target.img = finder.castView(view, R.id.iv_bg, "field 'img'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'dateTextView'");
        target.dateTextView = finder.castView(view, R.id.tv_date, "field 'dateTextView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.tv_title, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.img_isRented, "field 'imgIsRented'");
        target.imgIsRented = finder.castView(view, R.id.img_isRented, "field 'imgIsRented'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTextView'");
        target.priceTextView = finder.castView(view, R.id.tv_price, "field 'priceTextView'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'descTextView'");
        target.descTextView = finder.castView(view, R.id.tv_desc, "field 'descTextView'");
        view = finder.findRequiredView(source, R.id.tv_addDesc, "field 'addDescTextView'");
        target.addDescTextView = finder.castView(view, R.id.tv_addDesc, "field 'addDescTextView'");
        view = finder.findRequiredView(source, R.id.layout_desc, "field 'descLayout'");
        target.descLayout = finder.castView(view, R.id.layout_desc, "field 'descLayout'");
        view = finder.findRequiredView(source, R.id.view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.ratinbar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.ratinbar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'scoreDesc'");
        target.scoreDesc = finder.castView(view, R.id.tv_score, "field 'scoreDesc'");
        view = finder.findRequiredView(source, R.id.layout_attr_type, "field 'layoutAttrType'");
        target.layoutAttrType = finder.castView(view, R.id.layout_attr_type, "field 'layoutAttrType'");
    }

    /**
     * Clears exactly the fields that bind assigned, so the holder keeps no references to the row's
     * views once it is unbound.
     */
    @Override public void unbind(T target) {
        target.img = null;
        target.dateTextView = null;
        target.titleTextView = null;
        target.imgIsRented = null;
        target.priceTextView = null;
        target.descTextView = null;
        target.addDescTextView = null;
        target.descLayout = null;
        target.cardView = null;
        target.ratingBar = null;
        target.scoreDesc = null;
        target.layoutAttrType = null;
    }
}
