/*
 * Connects the landlord fragment to its layout. The constructor looks up four required views by
 * id, installs click listeners on the benefit and me buttons, and resolves the green color
 * resource. unbind reverses this: it clears the view fields and listeners, and drops the target so
 * a second call throws IllegalStateException.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RingView;

public class ZmxyScore4LandlordFragment_ViewBinding implements Unbinder {
    private ZmxyScore4LandlordFragment target;
    /**
     * These button views are kept only so unbind can remove their listeners.
     */
    private View benefitView;
    private View meView;

    public ZmxyScore4LandlordFragment_ViewBinding(final ZmxyScore4LandlordFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its message if the id is missing or the
        // view has another type.
        target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", RingView.class);
        target.tvLandlordName = Utils.findRequiredViewAsType(source, R.id.tv_landlordName, "field 'tvLandlordName'", TextView.class);
        target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", FrameLayout.class);
        target.tvZminfo = Utils.findRequiredViewAsType(source, R.id.tv_zminfo, "field 'tvZminfo'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_zm_benefit, "method 'clickBenefit'");
        benefitView = view;
        // Debouncing listeners ignore further clicks until the main thread has handled the first
        // one, which prevents double navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBenefit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_zm_me, "method 'clickMe'");
        meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMe();
            }
        });

        Context context = source.getContext();
        target.color = ContextCompat.getColor(context, R.color.green_zmxy);
    }

    @Override
    public void unbind() {
        ZmxyScore4LandlordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated call fail at the check above.
        this.target = null;

        target.panel = null;
        target.tvLandlordName = null;
        target.parentPanel = null;
        target.tvZminfo = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // classes.
        benefitView.setOnClickListener(null);
        benefitView = null;
        meView.setOnClickListener(null);
        meView = null;
    }
}
