/*
 * Copies the toolbar, swipe refresh layout and recycler view of a MsgTypeListActivity from an
 * inflated view tree into the activity's fields, and unbind sets them back to null. The bindings
 * can be cleared only once.
 */
package com.oblabex.renter.business.messagecenter.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MsgTypeListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind. Setting it to null is what marks the
     * bindings as cleared.
     */
    private MsgTypeListActivity target;

    public MsgTypeListActivity_ViewBinding(MsgTypeListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MsgTypeListActivity target = this.target;
        // A second unbind throws here instead of clearing the fields of an activity that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
