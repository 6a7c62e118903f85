/*
 * Binds the views of a RoutePlanAdapter.ItemViewHolder. The constructor looks up each view by id
 * in the given source view and stores it in the matching holder field. unbind sets those fields
 * back to null. unbind works only once: it drops its own target reference, and a second call
 * throws IllegalStateException.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoutePlanAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RoutePlanAdapter.ItemViewHolder target;

    public RoutePlanAdapter$ItemViewHolder_ViewBinding(RoutePlanAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. ButterKnife's Utils throws if the id is missing from source or
        // the view is not of the given class, and it puts the quoted field name in the message.
        target.cardViewRoot = Utils.findRequiredViewAsType(source, R.id.card_view_root, "field 'cardViewRoot'", CardView.class);
        target.btnHide = Utils.findRequiredViewAsType(source, R.id.btn_hide, "field 'btnHide'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
        // line is looked up as a plain View, so any view type is accepted for it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
        target.layoutDetails = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'layoutDetails'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RoutePlanAdapter.ItemViewHolder target = this.target;
        // The target is copied to a local and the field is nulled first, so a repeated unbind
        // fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the inflated item views.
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
