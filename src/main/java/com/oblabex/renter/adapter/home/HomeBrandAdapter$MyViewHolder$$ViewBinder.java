/*
 * Connects the image, title and subtitle views of a brand row holder to views found by resource
 * id. It clears them again on unbind.
 */
package com.oblabex.renter.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class HomeBrandAdapter$MyViewHolder$$ViewBinder<T extends HomeBrandAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when an id is absent, and
        // castView converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
        target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's hold on the row views.
        target.img = null;
        target.title = null;
        target.subtitle = null;
    }
}
