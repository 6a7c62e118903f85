/*
 * Attaches the three child views of a MGBottomNavigationItem by their ids, and detaches them again
 * in unbind. unbind clears the stored target first, so calling it a second time throws.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.oblabex.renter.R;

public class MGBottomNavigationItem_ViewBinding implements Unbinder {
    private com.oblabex.renter.business.home.view.widget.MGBottomNavigationItem target;

    @UiThread
    public MGBottomNavigationItem_ViewBinding(com.oblabex.renter.business.home.view.widget.MGBottomNavigationItem target, View source) {
        this.target = target;

        // Each required lookup fails if the id is missing or the view has a different type, so the
        // item layout must contain all three views with these exact types.
        target.ivTab = Utils.findRequiredViewAsType(source, R.id.ivTab, "field 'ivTab'", LottieAnimationView.class);
        target.tvTab = Utils.findRequiredViewAsType(source, R.id.tvTab, "field 'tvTab'", CheckedTextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.oblabex.renter.business.home.view.widget.MGBottomNavigationItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, which is what makes a
        // repeated unbind hit the null check.
        this.target = null;

        target.ivTab = null;
        target.tvTab = null;
        target.tvMark = null;
    }
}
