/*
 * Wires the commute room-search activity's views: bind looks up six views by resource id, casts
 * each into the matching field of the target, and attaches two click handlers, and unbind clears
 * those same fields. bind needs the layout holding these ids to be set already, because every
 * lookup is required.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.SegmentedSeekBar;

public class RoomSearchByTrafficActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.roomsearch.RoomSearchByTrafficActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.et_loc, "field 'etLoc' and method 'goSearch'");
        target.etLoc = (EditText) finder.castView(view, R.id.et_loc, "field 'etLoc'");
        // A click on the location box calls goSearch; DebouncingOnClickListener drops clicks that
        // arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSearch();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ssb_time, "field 'ssbTime'");
        target.ssbTime = (SegmentedSeekBar) finder.castView(view, R.id.ssb_time, "field 'ssbTime'");
        view = (View) finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'goRoomList'");
        target.fab = (FloatingActionButton) finder.castView(view, R.id.fab, "field 'fab'");
        // The floating button calls goRoomList through the same debounced listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goRoomList();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rdogrp_select_traffic, "field 'rdoGrpSelectTraffic'");
        target.rdoGrpSelectTraffic = (RadioGroup) finder.castView(view, R.id.rdogrp_select_traffic, "field 'rdoGrpSelectTraffic'");
        view = (View) finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = (ProgressBar) finder.castView(view, R.id.pb, "field 'pb'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.etLoc = null;
        target.ssbTime = null;
        target.fab = null;
        target.rdoGrpSelectTraffic = null;
        target.pb = null;
    }
}
