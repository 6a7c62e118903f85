/*
 * Connects ZhimaCreditActivity's toolbar field to the view with id toolbar when the activity is
 * bound, and sets it back to null on unbind so the activity no longer holds that view.
 */
package com.oblabex.renter.component.activity.credit;

import android.view.View;

import com.oblabex.renter.R;

public class ZhimaCreditActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.credit.ZhimaCreditActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(
            final butterknife.ButterKnife.Finder finder,
            final T target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {

        target.toolbar = null;

    }
}
