/*
 * Connects each @BindView field of RoomSimilarActivity to the view with the matching id under a
 * source view, then clears those fields again on unbind. The constructor does all the lookups at
 * once, and unbind nulls the same ten fields so the activity no longer holds its views.
 */
package com.oblabex.renter.business.home.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomSimilarActivity_ViewBinding implements Unbinder {
    private RoomSimilarActivity target;

    @UiThread
    public RoomSimilarActivity_ViewBinding(RoomSimilarActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.tvSimilarRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_similar_room_title, "field 'tvSimilarRoomTitle'", TextView.class);
        target.rlSimilarRoomsTitle = Utils.findRequiredViewAsType(source, R.id.rl_similar_rooms_title, "field 'rlSimilarRoomsTitle'", RelativeLayout.class);
        // The divider field is a plain View, so it is looked up without a type check.
        target.diliverOne = Utils.findRequiredView(source, R.id.diliver_one, "field 'diliverOne'");
        target.rvSimilar = Utils.findRequiredViewAsType(source, R.id.rv_similar, "field 'rvSimilar'", RecyclerView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSimilarActivity target = this.target;
        // Only the first unbind succeeds, because target is nulled at once and any later call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so a new @BindView field needs a
        // line in both places.
        target.toolBar = null;
        target.tvSimilarRoomTitle = null;
        target.rlSimilarRoomsTitle = null;
        target.diliverOne = null;
        target.rvSimilar = null;
        target.nsv = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
    }
}
