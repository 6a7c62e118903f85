/*
 * Connects ZmxyScore4LandlordFragment's ring panel, landlord name text, parent frame and info text
 * to their views by id. It attaches click handlers that call clickBenefit and clickMe, and
 * resolves the green_zmxy color into the fragment's color field. Unbinding nulls only the four
 * view fields, and the fragment's delayed callback relies on that null to detect a destroyed view.
 */
package com.oblabex.renter.component.activity.credit;

import android.content.Context;
import android.view.View;

import com.oblabex.renter.R;

public class ZmxyScore4LandlordFragment$$ViewBinder<T extends com.oblabex.renter.component.activity.credit.ZmxyScore4LandlordFragment>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(
            final butterknife.ButterKnife.Finder finder,
            final T target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.panel, "field 'panel'");
        target.panel = finder.castView(view, R.id.panel, "field 'panel'");
        view = finder.findRequiredView(source, R.id.tv_landlordName, "field 'tvLandlordName'");
        target.tvLandlordName = finder.castView(view, R.id.tv_landlordName, "field 'tvLandlordName'");
        view = finder.findRequiredView(source, R.id.parentPanel, "field 'parentPanel'");
        target.parentPanel = finder.castView(view, R.id.parentPanel, "field 'parentPanel'");
        view = finder.findRequiredView(source, R.id.tv_zminfo, "field 'tvZminfo'");
        target.tvZminfo = finder.castView(view, R.id.tv_zminfo, "field 'tvZminfo'");


        // The two buttons are looked up only to attach listeners and are never stored in fields.
        // DebouncingOnClickListener ignores clicks that follow too quickly after one it already
        // passed on, so a double tap triggers the method once.
        view = finder.findRequiredView(source, R.id.btn_zm_benefit, "method 'clickBenefit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.clickBenefit();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_zm_me, "method 'clickMe'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.clickMe();
            }
        });

        Context context = finder.getContext(source);
        target.color = context.getResources().getColor(
                R.color.green_zmxy);

    }

    @Override
    public void unbind(T target) {
        target.panel = null;

        target.tvLandlordName = null;

        target.parentPanel = null;

        target.tvZminfo = null;

    }
}
