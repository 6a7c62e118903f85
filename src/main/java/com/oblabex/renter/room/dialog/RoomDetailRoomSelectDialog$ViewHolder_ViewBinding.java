/*
 * Binds the thirteen views of the room picker layout into the fields of
 * RoomDetailRoomSelectDialog.ViewHolder and clears them again. The constructor looks up each id in
 * the source view and casts it to the field's type. unbind sets every field back to null and can
 * run only once per binding.
 */
package com.oblabex.renter.room.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.room.R;

public class RoomDetailRoomSelectDialog$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private RoomDetailRoomSelectDialog.ViewHolder target;

    @UiThread
    public RoomDetailRoomSelectDialog$ViewHolder_ViewBinding(RoomDetailRoomSelectDialog.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted field name goes into that error message.
        target.imgaeRoom = Utils.findRequiredViewAsType(source, R.id.imgae_room, "field 'imgaeRoom'", RoundImageView.class);
        target.rvRoomPriceDisplay = Utils.findRequiredViewAsType(source, R.id.rv_room_price_display, "field 'rvRoomPriceDisplay'", RecyclerView.class);
        target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
        target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        // The placeholder field is a plain View, so it is looked up without a type cast.
        target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RoomDetailRoomSelectDialog.ViewHolder target = this.target;
        // A second unbind call fails here rather than clearing fields silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding reads as cleared from this
        // point on.
        this.target = null;

        target.imgaeRoom = null;
        target.rvRoomPriceDisplay = null;
        target.tvRoomTitle = null;
        target.llContent = null;
        target.rvRoom = null;
        target.nsvContent = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
        target.viewPlaceHolder = null;
        target.btnSure = null;
        target.ivClose = null;
    }
}
