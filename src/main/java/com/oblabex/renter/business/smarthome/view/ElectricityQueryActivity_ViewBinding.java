/*
 * Connects ElectricityQueryActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it, and stores it in the activity's fields. It also wires the date row's click
 * to selectOtherDate. unbind reverses this by nulling every field and detaching that click
 * listener, so the two calls form a pair: construct once on a fully inflated view, then unbind
 * exactly once.
 */
package com.oblabex.renter.business.smarthome.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.oblabex.renter.R;

public class ElectricityQueryActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields. It is set to null there, which also marks
     * this binding as already cleared.
     */
    private ElectricityQueryActivity activity;
    /**
     * Kept separately because unbind must remove the click listener from this exact view after the
     * activity's own field has already been nulled.
     */
    private View layoutQueryDateView;

    @UiThread
    public ElectricityQueryActivity_ViewBinding(final ElectricityQueryActivity electricityQueryActivity, View view) {
        this.activity = electricityQueryActivity;
        electricityQueryActivity.tvQueryDate = Utils.findRequiredViewAsType(view, R.id.tv_query_date, "field 'tvQueryDate'", TextView.class);
        // One lookup serves both the layoutQueryDate field and the click handler, which is why the
        // description names both. A missing id throws here with that text.
        View queryDateView = Utils.findRequiredView(view, R.id.layout_query_date, "field 'layoutQueryDate' and method 'selectOtherDate'");
        electricityQueryActivity.layoutQueryDate = Utils.castView(queryDateView, R.id.layout_query_date, "field 'layoutQueryDate'", LinearLayout.class);
        this.layoutQueryDateView = queryDateView;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls selectOtherDate once.
        queryDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Calls through the final constructor parameter rather than this.activity, so it
                // does not depend on the binding's own field.
                electricityQueryActivity.selectOtherDate();
            }
        });
        // Every remaining view is required. If any id is absent from the layout, or its view has a
        // different type, construction throws before the later fields are set.
        electricityQueryActivity.headLayout = Utils.findRequiredViewAsType(view, R.id.head_layout, "field 'headLayout'", FrameLayout.class);
        electricityQueryActivity.tvToolbarTitle = Utils.findRequiredViewAsType(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        electricityQueryActivity.toolBar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        electricityQueryActivity.toolbarLayout = Utils.findRequiredViewAsType(view, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        electricityQueryActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        electricityQueryActivity.rvElectricity = Utils.findRequiredViewAsType(view, R.id.rv_electricity, "field 'rvElectricity'", RecyclerView.class);
        electricityQueryActivity.pbLoading = Utils.findRequiredViewAsType(view, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        electricityQueryActivity.imageLoadingFail = Utils.findRequiredViewAsType(view, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        electricityQueryActivity.tvLoadingTips = Utils.findRequiredViewAsType(view, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        electricityQueryActivity.llLoading = Utils.findRequiredViewAsType(view, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        electricityQueryActivity.coordinatorLayout = Utils.findRequiredViewAsType(view, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        electricityQueryActivity.tvUpdateTime = Utils.findRequiredViewAsType(view, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field to a local before the null check lets a second unbind be detected and
        // throw instead of doing nothing.
        ElectricityQueryActivity electricityQueryActivity = this.activity;
        if (electricityQueryActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        electricityQueryActivity.tvQueryDate = null;
        electricityQueryActivity.layoutQueryDate = null;
        electricityQueryActivity.headLayout = null;
        electricityQueryActivity.tvToolbarTitle = null;
        electricityQueryActivity.toolBar = null;
        electricityQueryActivity.toolbarLayout = null;
        electricityQueryActivity.appBarLayout = null;
        electricityQueryActivity.rvElectricity = null;
        electricityQueryActivity.pbLoading = null;
        electricityQueryActivity.imageLoadingFail = null;
        electricityQueryActivity.tvLoadingTips = null;
        electricityQueryActivity.llLoading = null;
        electricityQueryActivity.coordinatorLayout = null;
        electricityQueryActivity.tvUpdateTime = null;
        // Detaching the listener drops the anonymous class's reference to the activity, so this
        // view no longer keeps the activity reachable.
        this.layoutQueryDateView.setOnClickListener(null);
        this.layoutQueryDateView = null;
    }
}
