/*
 * Attaches a MGBottomNavigation to its layout. It fills the container field and puts a click
 * listener on each of the four tab views that forwards the clicked view to onTabClicked. The same
 * four ids also fill the tabs array, so the views that receive clicks are the same objects held in
 * tabs. unbind nulls the target's fields, removes every listener, then drops its own view
 * references, and it throws if called again.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MGBottomNavigation_ViewBinding implements Unbinder {
    private MGBottomNavigation target;

    /**
     * These references exist only so unbind can remove the listener from each tab.
     */
    private View tab1View;
    private View tab2View;
    private View tab3View;
    private View tab4View;

    @UiThread
    public MGBottomNavigation_ViewBinding(MGBottomNavigation target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ConstraintLayout.class);

        View view;
        tab1View = view = Utils.findRequiredView(source, R.id.tab1, "method 'onTabClicked'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so quick taps on two tabs do not both reach onTabClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTabClicked(view);
            }
        });
        tab2View = view = Utils.findRequiredView(source, R.id.tab2, "method 'onTabClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTabClicked(view);
            }
        });
        tab3View = view = Utils.findRequiredView(source, R.id.tab3, "method 'onTabClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTabClicked(view);
            }
        });
        tab4View = view = Utils.findRequiredView(source, R.id.tab4, "method 'onTabClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTabClicked(view);
            }
        });

        // Every element comes from a required lookup, which throws instead of returning null, so
        // the array holds exactly the four tabs in tab1 to tab4 order.
        target.tabs = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tabs'", MGBottomNavigationItem.class),
                Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tabs'", MGBottomNavigationItem.class),
                Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tabs'", MGBottomNavigationItem.class),
                Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tabs'", MGBottomNavigationItem.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        MGBottomNavigation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.tabs = null;

        // The listeners are removed so the tab views stop calling into the released target.
        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        tab3View.setOnClickListener(null);
        tab3View = null;
        tab4View.setOnClickListener(null);
        tab4View = null;
    }
}
