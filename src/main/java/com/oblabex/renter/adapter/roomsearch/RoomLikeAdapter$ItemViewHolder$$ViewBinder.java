/*
 * Fills the four view fields of a RoomLikeAdapter row holder (one image and three text views) for
 * ButterKnife, finding each required view by id and casting it. unbind sets all four back to null.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomLikeAdapter$ItemViewHolder$$ViewBinder<T extends RoomLikeAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    public RoomLikeAdapter$ItemViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Any missing id makes bind throw, so the row layout must contain icon, title, price and
        // detailinfo.
        target.icon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.icon, "field \'icon\'"), R.id.icon, "field \'icon\'");
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field \'title\'"), R.id.title, "field \'title\'");
        target.price = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.price, "field \'price\'"), R.id.price, "field \'price\'");
        target.detailinfo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.detailinfo, "field \'detailinfo\'"), R.id.detailinfo, "field \'detailinfo\'");
    }

    public void unbind(T target) {
        target.icon = null;
        target.title = null;
        target.price = null;
        target.detailinfo = null;
    }
}
