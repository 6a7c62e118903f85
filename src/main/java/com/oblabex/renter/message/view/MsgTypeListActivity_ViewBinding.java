/*
 * Points the toolbar, pull-to-refresh layout and list fields of a MsgTypeListActivity at views
 * found in a source view, and clears those references again on unbind.
 */
package com.oblabex.renter.message.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.message.R;

public class MsgTypeListActivity_ViewBinding implements Unbinder {
    private MsgTypeListActivity target;

    @UiThread
    public MsgTypeListActivity_ViewBinding(MsgTypeListActivity target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view has another type, so the layout
        // must contain all three views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgTypeListActivity msgTypeListActivity = this.target;
        if (msgTypeListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind call fails the check above and
        // throws instead of running again.
        this.target = null;
        msgTypeListActivity.toolbar = null;
        msgTypeListActivity.swipeRefreshLayout = null;
        msgTypeListActivity.recyclerView = null;
    }
}
