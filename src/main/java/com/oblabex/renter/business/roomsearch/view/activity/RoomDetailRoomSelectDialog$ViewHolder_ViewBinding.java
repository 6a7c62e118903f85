/*
 * Binds and releases the view fields of the dialog's ViewHolder. The constructor fills all
 * fourteen fields from one inflated source view. unbind nulls the same fourteen fields and drops
 * the holder, so it can succeed only once.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailRoomSelectDialog$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; a null value afterwards marks the bindings as
     * cleared.
     */
    private RoomDetailRoomSelectDialog.ViewHolder target;

    public RoomDetailRoomSelectDialog$ViewHolder_ViewBinding(RoomDetailRoomSelectDialog.ViewHolder target, View source) {
        this.target = target;

        // Each assignment passes the source view, the layout id, a label naming the target field
        // and, for all but the placeholder, the expected view class; the ids match the @BindView
        // annotations on the holder.
        target.mRvRoomPriceDisplay = Utils.a(source, R.id.rv_room_price_display, "field 'mRvRoomPriceDisplay'", RecyclerView.class);
        target.mTvRoomNum = Utils.a(source, R.id.tv_room_num, "field 'mTvRoomNum'", TextView.class);
        target.mLlContent = Utils.a(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mRvRoom = Utils.a(source, R.id.rv_room, "field 'mRvRoom'", RecyclerView.class);
        target.mNsvContent = Utils.a(source, R.id.nsv_content, "field 'mNsvContent'", NestedScrollView.class);
        target.mPbLoading = Utils.a(source, R.id.pb_loading, "field 'mPbLoading'", ContentLoadingProgressBar.class);
        target.mImageLoadingFail = Utils.a(source, R.id.image_loading_fail, "field 'mImageLoadingFail'", ImageView.class);
        target.mTvLoadingTips = Utils.a(source, R.id.tv_loading_tips, "field 'mTvLoadingTips'", TextView.class);
        target.mLlLoading = Utils.a(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
        // The placeholder gets no class argument, which matches its plain View field type.
        target.mViewPlaceHolder = Utils.a(source, R.id.view_place_holder, "field 'mViewPlaceHolder'");
        target.mBtnSure = Utils.a(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
        target.mBtnCancel = Utils.a(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        target.mImgaeRoom = Utils.a(source, R.id.imgae_room, "field 'mImgaeRoom'", ImageView.class);
        target.layoutBtn = Utils.a(source, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local first so its fields can still be cleared after the
        // member reference is dropped.
        RoomDetailRoomSelectDialog.ViewHolder target = this.target;
        // A second unbind call throws here instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRoomPriceDisplay = null;
        target.mTvRoomNum = null;
        target.mLlContent = null;
        target.mRvRoom = null;
        target.mNsvContent = null;
        target.mPbLoading = null;
        target.mImageLoadingFail = null;
        target.mTvLoadingTips = null;
        target.mLlLoading = null;
        target.mViewPlaceHolder = null;
        target.mBtnSure = null;
        target.mBtnCancel = null;
        target.mImgaeRoom = null;
        target.layoutBtn = null;
    }
}
