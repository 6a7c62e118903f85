/*
 * The constructor binds the activity's required toolbar by id, and unbind clears it. unbind also
 * drops the target, so a second call throws IllegalStateException.
 */
package com.oblabex.renter.business.zmxy.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ZhimaCreditActivity_ViewBinding implements Unbinder {
    private ZhimaCreditActivity target;

    public ZhimaCreditActivity_ViewBinding(ZhimaCreditActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ZhimaCreditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
