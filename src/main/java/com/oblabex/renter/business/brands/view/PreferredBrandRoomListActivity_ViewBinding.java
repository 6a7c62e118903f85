/*
 * Looks up the five views the room list activity needs inside the given root view and stores them
 * in its fields. unbind later clears them so the activity stops holding the views. The constructor
 * must run after the layout is set, because every lookup is required.
 */
package com.oblabex.renter.business.brands.view;

import com.google.android.material.appbar.AppBarLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PreferredBrandRoomListActivity_ViewBinding implements Unbinder {
    private PreferredBrandRoomListActivity target;

    /**
     * findRequiredViewAsType throws when the id is absent or the view has another class, and uses
     * the quoted field name in its message. So a layout change that drops or retypes one of these
     * views fails here at bind time, not at first use.
     */
    public PreferredBrandRoomListActivity_ViewBinding(PreferredBrandRoomListActivity target, View source) {
        this.target = target;
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.revealLayout = Utils.findRequiredViewAsType(source, R.id.revealLayout, "field 'revealLayout'", FrameLayout.class);
        target.imgLoding = Utils.findRequiredViewAsType(source, R.id.img_loding, "field 'imgLoding'", ContentLoadingProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.room_recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PreferredBrandRoomListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are cleared, so a second unbind call fails the
        // null check above and throws instead of repeating.
        this.target = null;
        target.appBarLayout = null;
        target.toolBar = null;
        target.revealLayout = null;
        target.imgLoding = null;
        target.recyclerView = null;
    }
}
