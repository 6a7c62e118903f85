/*
 * Fills the eight view fields of a RoomListAdapter row holder for ButterKnife. bind finds each
 * required view by id in the source and casts it to the field's type (image, text, image button or
 * linear layout). unbind sets all eight back to null, so the holder no longer refers to the row's
 * views.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomListAdapter$ItemViewHolder$$ViewBinder<T extends RoomListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    public RoomListAdapter$ItemViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout missing any of these ids makes bind throw.
        target.icon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.icon, "field \'icon\'"), R.id.icon, "field \'icon\'");
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field \'title\'"), R.id.title, "field \'title\'");
        target.type = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.type, "field \'type\'"), R.id.type, "field \'type\'");
        target.price = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.price, "field \'price\'"), R.id.price, "field \'price\'");
        target.detailinfo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.detailinfo, "field \'detailinfo\'"), R.id.detailinfo, "field \'detailinfo\'");
        // The brandName field is bound to the id tv_brandName, so the field name and the id name
        // differ here.
        target.brandName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_brandName, "field \'brandName\'"), R.id.tv_brandName, "field \'brandName\'");
        target.room_location = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.room_location, "field \'room_location\'"), R.id.room_location, "field \'room_location\'");
        // The adapter empties this container and refills it with attribute icons on every bind.
        target.ll_atrribute_layout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_atrribute_layout, "field \'ll_atrribute_layout\'"), R.id.ll_atrribute_layout, "field \'ll_atrribute_layout\'");
    }

    public void unbind(T target) {
        target.icon = null;
        target.title = null;
        target.type = null;
        target.price = null;
        target.detailinfo = null;
        target.brandName = null;
        target.room_location = null;
        target.ll_atrribute_layout = null;
    }
}
