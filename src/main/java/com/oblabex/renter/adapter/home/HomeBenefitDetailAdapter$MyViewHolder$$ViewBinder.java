/*
 * Connects the five widgets of a benefit-detail row holder to views in the row layout, looking
 * each one up by its resource id. It also releases them again. bind must run before the holder's
 * fields are read, and unbind returns them to null.
 */
package com.oblabex.renter.adapter.home;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class HomeBenefitDetailAdapter$MyViewHolder$$ViewBinder<T extends HomeBenefitDetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call raises an error naming the field if the id is not found under
        // source. castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_type_text, "field 'text'");
        target.text = finder.castView(view, R.id.tv_type_text, "field 'text'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
        target.price = finder.castView(view, R.id.tv_price, "field 'price'");
        view = finder.findRequiredView(source, R.id.layout_img_text, "field 'layoutImgTxt'");
        target.layoutImgTxt = finder.castView(view, R.id.layout_img_text, "field 'layoutImgTxt'");
        view = finder.findRequiredView(source, R.id.img_bg, "field 'bg'");
        target.bg = finder.castView(view, R.id.img_bg, "field 'bg'");
        view = finder.findRequiredView(source, R.id.layout_items, "field 'layoutItems'");
        target.layoutItems = finder.castView(view, R.id.layout_items, "field 'layoutItems'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference lets the row's views be freed once the holder is unbound.
        target.text = null;
        target.price = null;
        target.layoutImgTxt = null;
        target.bg = null;
        target.layoutItems = null;
    }
}
