/*
 * Connects LogActivity's five @BindView fields to views in its content layout and releases them on
 * unbind. Each lookup is required and typed, so a layout missing any of these ids, or holding a
 * different view type, fails when the binding is created.
 */
package com.oblabex.renter.business.devsettings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class LogActivity_ViewBinding implements Unbinder {
    private LogActivity target;

    @UiThread
    public LogActivity_ViewBinding(LogActivity target, View source) {
        this.target = target;
        target.mRvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'mRvFile'", RecyclerView.class);
        target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNoLog = Utils.findRequiredViewAsType(source, R.id.tv_no_log, "field 'tvNoLog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogActivity target = this.target;
        // The target is nulled before its fields are cleared, so any later unbind throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the view tree after unbinding.
        target.mRvFile = null;
        target.mTvLog = null;
        target.scrollView = null;
        target.toolbar = null;
        target.tvNoLog = null;
    }
}
