/*
 * Connects ZmxyScoreFragment's ring panel, parent frame, level text and benefit button to their
 * views by id. A click on the benefit button calls the fragment's click method through a
 * debouncing listener. Unbinding nulls all four fields, and the fragment's delayed callback checks
 * them before use.
 */
package com.oblabex.renter.component.activity.credit;

import android.view.View;

import com.oblabex.renter.R;

public class ZmxyScoreFragment$$ViewBinder<T extends com.oblabex.renter.component.activity.credit.ZmxyScoreFragment>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(
            final butterknife.ButterKnife.Finder finder,
            final T target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.panel, "field 'panel'");
        target.panel = finder.castView(view, R.id.panel, "field 'panel'");
        view = finder.findRequiredView(source, R.id.parentPanel, "field 'parentPanel'");
        target.parentPanel = finder.castView(view, R.id.parentPanel, "field 'parentPanel'");
        view = finder.findRequiredView(source, R.id.tv_levelInfo, "field 'tvLevelInfo'");
        target.tvLevelInfo = finder.castView(view, R.id.tv_levelInfo, "field 'tvLevelInfo'");

        // A single lookup both stores the benefit button in a field, so its text color can be
        // changed later, and attaches the click listener to it.
        view = finder.findRequiredView(source, R.id.btn_zm_benefit, "field 'btnZmBenefit' and method 'click'");
        target.btnZmBenefit = finder.castView(view, R.id.btn_zm_benefit, "field 'btnZmBenefit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.click();
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.panel = null;

        target.parentPanel = null;

        target.tvLevelInfo = null;

        target.btnZmBenefit = null;

    }
}
