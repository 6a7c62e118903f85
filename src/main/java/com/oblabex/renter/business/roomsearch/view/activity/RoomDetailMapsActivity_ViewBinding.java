/*
 * Connects a RoomDetailMapsActivity to the views under a root view: the constructor fills the
 * activity's view fields and attaches debounced click listeners that pass taps on three views to
 * the activity's handlers, and unbind later clears those fields and listeners. The constructor
 * must run before the activity uses any of these fields. unbind may run only once, because a
 * second call finds target already null and throws.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.TrafficRadioButton;
import com.oblabex.renter.widget.recyclerview.RecyclerViewPager;

public class RoomDetailMapsActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so the listeners below can reach the activity; unbind sets it to null, and
     * that null is how a repeated unbind is detected.
     */
    private RoomDetailMapsActivity target;

    /**
     * Views that carry click listeners are kept here so unbind can detach the listeners. The
     * activity fields alone would not cover this, since nav_btn has no activity field at all.
     */
    private View tvBackView;
    private View etStartView;
    private View navBtnView;

    public RoomDetailMapsActivity_ViewBinding(RoomDetailMapsActivity target, View source) {
        this.target = target;

        target.mToolbarLayout = Utils.a(source, R.id.collapsing_toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
        target.rbSelectBusortrain = Utils.a(source, R.id.rb_select_busortrain, "field 'rbSelectBusortrain'", TrafficRadioButton.class);
        target.rbSelectCar = Utils.a(source, R.id.rb_select_car, "field 'rbSelectCar'", TrafficRadioButton.class);
        target.rbSelectWalk = Utils.a(source, R.id.rb_select_walk, "field 'rbSelectWalk'", TrafficRadioButton.class);
        target.rbSelectCycle = Utils.a(source, R.id.rb_select_cycle, "field 'rbSelectCycle'", TrafficRadioButton.class);
        target.rdogrpSelectTraffic = Utils.a(source, R.id.rdogrp_select_traffic, "field 'rdogrpSelectTraffic'", RadioGroup.class);
        target.mToolbar = Utils.a(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.mMapview = Utils.a(source, R.id.mapview, "field 'mMapview'", FrameLayout.class);
        target.mRecyclerView = Utils.a(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerViewPager.class);
        target.mContentFrame = Utils.a(source, R.id.contentFrame, "field 'mContentFrame'", FrameLayout.class);
        View view;
        // The view for tv_back is fetched once and used twice: for the typed tvBack field and as
        // the click source routed to onViewClicked.
        view = Utils.a(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.b(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        tvBackView = view;
        // The tapped view is passed on so onViewClicked can tell which view fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.a(source, R.id.et_start, "field 'etStart' and method 'goSearch'");
        target.etStart = Utils.b(view, R.id.et_start, "field 'etStart'", TextView.class);
        etStartView = view;
        // goSearch takes no argument, so the tapped view is dropped for this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goSearch();
            }
        });
        target.etEnd = Utils.a(source, R.id.et_end, "field 'etEnd'", TextView.class);
        // nav_btn has only a click handler and no activity field, so navBtnView is the only
        // reference kept to it.
        view = Utils.a(source, R.id.nav_btn, "method 'onNavClicked'");
        navBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RoomDetailMapsActivity target = this.target;
        // target is cleared before the fields, so a second unbind fails fast with
        // IllegalStateException instead of touching the activity again.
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

        // Listeners are removed through the stored views because the activity fields were just
        // nulled; afterwards no tap can reach the released activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        etStartView.setOnClickListener(null);
        etStartView = null;
        navBtnView.setOnClickListener(null);
        navBtnView = null;
    }
}
