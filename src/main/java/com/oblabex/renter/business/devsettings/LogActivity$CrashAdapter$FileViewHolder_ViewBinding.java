/*
 * Fills the holder's tv field from the item view and clears it on unbind. The lookup is required
 * and typed, so an item layout without R.id.tv as a TextView fails when the binding is
 * constructed.
 */
package com.oblabex.renter.business.devsettings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class LogActivity$CrashAdapter$FileViewHolder_ViewBinding implements Unbinder {
    private LogActivity.CrashAdapter.FileViewHolder holder;

    @UiThread
    public LogActivity$CrashAdapter$FileViewHolder_ViewBinding(LogActivity.CrashAdapter.FileViewHolder holder, View source) {
        this.holder = holder;
        holder.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogActivity.CrashAdapter.FileViewHolder target = this.holder;
        // The holder reference is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.tv = null;
    }
}
