/*
 * Binds NewHomeActivity's three views and three colors from a root view, and clears the views
 * again on unbind. Each view is required and cast to its field's type, so a missing id or a wrong
 * type fails at construction. The colors are resolved through the root view's context with
 * ContextCompat. unbind() works only once: it nulls target first and throws if called again, and
 * it leaves the int color fields as they are.
 */
package com.oblabex.renter.business.home.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.business.home.view.widget.MGBottomNavigation;
import com.oblabex.renter.common.widget.MyViewPager;

public class NewHomeActivity_ViewBinding implements Unbinder {
    private NewHomeActivity target;

    @UiThread
    public NewHomeActivity_ViewBinding(NewHomeActivity newHomeActivity, View view) {
        this.target = newHomeActivity;
        newHomeActivity.parent = Utils.findRequiredViewAsType(view, R.id.parent, "field 'parent'", CoordinatorLayout.class);
        newHomeActivity.bottomNavigationView = Utils.findRequiredViewAsType(view, R.id.navigation, "field 'bottomNavigationView'", MGBottomNavigation.class);
        newHomeActivity.homePager = Utils.findRequiredViewAsType(view, R.id.homePager, "field 'homePager'", MyViewPager.class);
        // Colors are resolved from the root view's context rather than from the activity passed
        // in.
        Context context = view.getContext();
        newHomeActivity.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        newHomeActivity.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        newHomeActivity.transparentLightColor = ContextCompat.getColor(context, R.color.transparent_light);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHomeActivity newHomeActivity = this.target;
        if (newHomeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields is what makes a second unbind throw.
        this.target = null;
        newHomeActivity.parent = null;
        newHomeActivity.bottomNavigationView = null;
        newHomeActivity.homePager = null;
    }
}
