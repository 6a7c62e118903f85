/*
 * Binds the renter score fragment to its layout. Three required views are found by id, and the
 * benefit button is both cast into btnZmBenefit and given a debounced listener that calls click.
 * unbind clears all four fields, detaches that listener and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.oblabex.renter.business.zmxy.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RingView;

public class ZmxyScoreFragment_ViewBinding implements Unbinder {
    private ZmxyScoreFragment target;
    private View benefitView;

    public ZmxyScoreFragment_ViewBinding(final ZmxyScoreFragment target, View source) {
        this.target = target;

        target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", RingView.class);
        target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", FrameLayout.class);
        target.tvLevelInfo = Utils.findRequiredViewAsType(source, R.id.tv_levelInfo, "field 'tvLevelInfo'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler; castView fails, naming the
        // field, if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_zm_benefit, "field 'btnZmBenefit' and method 'click'");
        target.btnZmBenefit = Utils.castView(view, R.id.btn_zm_benefit, "field 'btnZmBenefit'", Button.class);
        benefitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });

    }

    @Override
    public void unbind() {
        ZmxyScoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.panel = null;
        target.parentPanel = null;
        target.tvLevelInfo = null;
        target.btnZmBenefit = null;

        // benefitView holds the same button, so its listener can still be removed after the field
        // is cleared.
        benefitView.setOnClickListener(null);
        benefitView = null;
    }
}
