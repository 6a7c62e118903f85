/*
 * Copies seven views of one order-list row into the matching fields of an
 * OrderListAdapter.ItemViewHolder, and clears them again later. bind looks up each view by its
 * resource id in source, casts it to the field's widget type and assigns it. unbind sets the same
 * seven fields to null. The fields must not be private because they are written here directly.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class OrderListAdapter$ItemViewHolder$$ViewBinder<T extends OrderListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here
        // instead of leaving a null field. The text argument names the field in that failure, and
        // castView does the same when a view has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.iv_room_detail, "field 'mIvRoomDetail'");
        target.mIvRoomDetail = (ImageView) finder.castView(view, R.id.iv_room_detail, "field 'mIvRoomDetail'");
        view = finder.findRequiredView(source, R.id.tv_room_title, "field 'mTvRoomTitle'");
        target.mTvRoomTitle = (TextView) finder.castView(view, R.id.tv_room_title, "field 'mTvRoomTitle'");
        view = finder.findRequiredView(source, R.id.tv_room_sub_title, "field 'mTvRoomSubTitle'");
        target.mTvRoomSubTitle = (TextView) finder.castView(view, R.id.tv_room_sub_title, "field 'mTvRoomSubTitle'");
        view = finder.findRequiredView(source, R.id.tv_order_status_desc, "field 'mTvOrderStatusDesc'");
        target.mTvOrderStatusDesc = (TextView) finder.castView(view, R.id.tv_order_status_desc, "field 'mTvOrderStatusDesc'");
        view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
        target.mTvOrderPrice = (TextView) finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
        view = finder.findRequiredView(source, R.id.btn_order_action_left, "field 'mBtnOrderActionLeft'");
        target.mBtnOrderActionLeft = (Button) finder.castView(view, R.id.btn_order_action_left, "field 'mBtnOrderActionLeft'");
        view = finder.findRequiredView(source, R.id.btn_order_action_right, "field 'mBtnOrderActionRight'");
        target.mBtnOrderActionRight = (Button) finder.castView(view, R.id.btn_order_action_right, "field 'mBtnOrderActionRight'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind filled, in the same order, so the holder no longer refers
        // to the row's views until bind runs again.
        target.mIvRoomDetail = null;
        target.mTvRoomTitle = null;
        target.mTvRoomSubTitle = null;
        target.mTvOrderStatusDesc = null;
        target.mTvOrderPrice = null;
        target.mBtnOrderActionLeft = null;
        target.mBtnOrderActionRight = null;
    }
}
