/*
 * Binds the activity's annotated fields to views in its layout and routes clicks on the location
 * field and the floating button to goSearch and goRoomList through debouncing listeners. unbind
 * reverses this only once: it clears the fields and both click listeners, and a second call
 * throws.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.SegmentedSeekBar;

public class RoomSearchByTrafficActivityold_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private RoomSearchByTrafficActivityold target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View etLocView;
    private View fabView;

    public RoomSearchByTrafficActivityold_ViewBinding(final RoomSearchByTrafficActivityold target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        // findRequiredView fails when the id is missing from the layout, and this description
        // names the field and the method in that failure.
        View et_loc = Utils.findRequiredView(source, R.id.et_loc, "field 'etLoc' and method 'goSearch'");
        target.etLoc = Utils.castView(et_loc, R.id.et_loc, "field 'etLoc'", EditText.class);
        etLocView = et_loc;
        et_loc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSearch();
            }
        });
        target.ssbTime = Utils.findRequiredViewAsType(source, R.id.ssb_time, "field 'ssbTime'", SegmentedSeekBar.class);
        View fab = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'goRoomList'");
        target.fab = Utils.castView(fab, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView = fab;
        fab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goRoomList();
            }
        });
        target.rdoGrpSelectTraffic = Utils.findRequiredViewAsType(source, R.id.rdogrp_select_traffic, "field 'rdoGrpSelectTraffic'", RadioGroup.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        RoomSearchByTrafficActivityold target = this.target;
        // The target is cleared before any field is touched, so a repeated call stops here instead
        // of running the clean-up on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etLoc = null;
        target.ssbTime = null;
        target.fab = null;
        target.rdoGrpSelectTraffic = null;
        target.pb = null;

        etLocView.setOnClickListener(null);
        etLocView = null;
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
