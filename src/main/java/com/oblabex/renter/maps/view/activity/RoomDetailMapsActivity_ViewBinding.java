/*
 * Wires views from an inflated layout into fields of a RoomDetailMapsActivity, routes clicks on
 * three views to the activity's handler methods, and undoes all of that in unbind. The constructor
 * looks up each view by id and fails at once if one is missing or has the wrong type. Three views
 * also get debouncing click listeners, which filter out rapid repeated clicks. The binding keeps
 * its own references to those three views so that unbind can detach their listeners after it has
 * cleared the activity's fields. unbind can succeed only once per instance.
 */
package com.oblabex.renter.maps.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.oblabex.renter.common.widget.TrafficRadioButton;
import com.oblabex.renter.maps.R;
import com.oblabex.renter.maps.widget.RecyclerViewPager;

public class RoomDetailMapsActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; a null value here is how unbind detects a
     * second call.
     */
    private RoomDetailMapsActivity target;

    /**
     * Kept so unbind can remove the listener, because target.tvBack is already cleared by then.
     */
    private View tvBackView;

    private View etStartView;

    /**
     * nav_btn has no field on the activity, so this reference is the only handle unbind has to
     * detach its listener.
     */
    private View navButton;

    @UiThread
    public RoomDetailMapsActivity_ViewBinding(final RoomDetailMapsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent or the view has another type, so a layout missing any of these ids fails here
        // rather than later.
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
        target.rbSelectBusortrain = Utils.findRequiredViewAsType(source, R.id.rb_select_busortrain, "field 'rbSelectBusortrain'", TrafficRadioButton.class);
        target.rbSelectCar = Utils.findRequiredViewAsType(source, R.id.rb_select_car, "field 'rbSelectCar'", TrafficRadioButton.class);
        target.rbSelectWalk = Utils.findRequiredViewAsType(source, R.id.rb_select_walk, "field 'rbSelectWalk'", TrafficRadioButton.class);
        target.rbSelectCycle = Utils.findRequiredViewAsType(source, R.id.rb_select_cycle, "field 'rbSelectCycle'", TrafficRadioButton.class);
        target.rdogrpSelectTraffic = Utils.findRequiredViewAsType(source, R.id.rdogrp_select_traffic, "field 'rdogrpSelectTraffic'", RadioGroup.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.mMapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapview'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerViewPager.class);
        target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.contentFrame, "field 'mContentFrame'", FrameLayout.class);
        // tv_back needs both a typed field and a click listener, so the raw view is looked up once
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        tvBackView = view;
        // The listener captures the final target parameter, so clicks reach the activity directly;
        // unbind removes it to drop that reference.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_start, "field 'etStart' and method 'goSearch'");
        target.etStart = Utils.castView(view, R.id.et_start, "field 'etStart'", TextView.class);
        etStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // goSearch takes no argument, so the clicked view is not passed on.
                target.goSearch();
            }
        });
        target.etEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'etEnd'", TextView.class);
        // Only a click handler is bound for nav_btn; no activity field receives the view.
        view = Utils.findRequiredView(source, R.id.nav_btn, "method 'onNavClicked'");
        navButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomDetailMapsActivity target = this.target;
        // A second unbind call fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarLayout = null;
        target.rbSelectBusortrain = null;
        target.rbSelectCar = null;
        target.rbSelectWalk = null;
        target.rbSelectCycle = null;
        target.rdogrpSelectTraffic = null;
        target.mToolbar = null;
        target.mMapview = null;
        target.mRecyclerView = null;
        target.mContentFrame = null;
        target.tvBack = null;
        target.etStart = null;
        target.etEnd = null;

        // Listeners are removed through the kept view references, since the activity fields above
        // are already null.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        etStartView.setOnClickListener(null);
        etStartView = null;
        navButton.setOnClickListener(null);
        navButton = null;
    }
}
