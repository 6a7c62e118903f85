/*
 * Fills and clears the three view fields of a price-list row holder for ButterKnife. bind looks up
 * each required view by id in the source and casts it to the field's type, and unbind sets the
 * same three fields back to null.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomDetailRoomSelectDialogPriceAdapter$ItemViewHolder$$ViewBinder<T extends RoomDetailRoomSelectDialogPriceAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    public RoomDetailRoomSelectDialogPriceAdapter$ItemViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a row layout missing any of these ids makes bind throw
        // instead of leaving a field null.
        target.mTvPriceTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price_title, "field \'mTvPriceTitle\'"), R.id.tv_price_title, "field \'mTvPriceTitle\'");
        target.mTvForegiftType = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_foregift_type, "field \'mTvForegiftType\'"), R.id.tv_foregift_type, "field \'mTvForegiftType\'");
        target.mImgMogobao = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_mogobao, "field \'mImgMogobao\'"), R.id.img_mogobao, "field \'mImgMogobao\'");
    }

    public void unbind(T target) {
        target.mTvPriceTitle = null;
        target.mTvForegiftType = null;
        target.mImgMogobao = null;
    }
}
