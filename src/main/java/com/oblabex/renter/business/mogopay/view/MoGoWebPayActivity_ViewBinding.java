/*
 * Binds the toolbar, WebView and progress bar of a MoGoWebPayActivity layout to its fields by id,
 * throwing if any is missing or of another type, and clears them on unbind.
 */
package com.oblabex.renter.business.mogopay.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MoGoWebPayActivity_ViewBinding implements Unbinder {
    private MoGoWebPayActivity target;

    /**
     * source must be the root view that contains all three ids.
     */
    @UiThread
    public MoGoWebPayActivity_ViewBinding(MoGoWebPayActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoGoWebPayActivity target = this.target;
        // A second unbind throws, because the first one set target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.web = null;
        target.pb = null;
    }
}
