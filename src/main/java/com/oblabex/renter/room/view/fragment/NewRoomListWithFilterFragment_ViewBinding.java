/*
 * Looks up the fragment's refresh layout, list, filter drop-down menu and empty/error widgets in
 * an inflated view and assigns them to the fragment's fields, then clears them again on unbind.
 * The constructor runs on the UI thread once the layout exists, and unbind may be called only once
 * per binding.
 */
package com.oblabex.renter.room.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.common.widget.filter.DropDownMenu;
import com.oblabex.renter.room.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewRoomListWithFilterFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the binding as already cleared.
     */
    private NewRoomListWithFilterFragment target;

    @UiThread
    public NewRoomListWithFilterFragment_ViewBinding(NewRoomListWithFilterFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source and the view to match the given class,
        // otherwise it throws; the quoted text names the field in that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.filterDropDownView, "field 'mDropDownMenu'", DropDownMenu.class);
        target.ivEmptyErro = Utils.findRequiredViewAsType(source, R.id.iv_empty_erro, "field 'ivEmptyErro'", ImageView.class);
        target.tvEmptyErroMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_erro_msg, "field 'tvEmptyErroMsg'", TextView.class);
        target.llEmptyErro = Utils.findRequiredViewAsType(source, R.id.ll_empty_erro, "field 'llEmptyErro'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRoomListWithFilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind call reaches the null check above and
        // throws.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mDropDownMenu = null;
        target.ivEmptyErro = null;
        target.tvEmptyErroMsg = null;
        target.llEmptyErro = null;
    }
}
