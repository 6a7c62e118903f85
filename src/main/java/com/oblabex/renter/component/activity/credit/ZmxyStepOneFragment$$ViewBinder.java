/*
 * Wires the step-one fragment to its layout: it looks up the authorize button, stores it in the
 * fragment and sends its clicks to clickAuthorize, sends clicks on the help view to clickHelp, and
 * reads the green color resource into the fragment's color field. unbind clears only the button,
 * because the help view is not kept as a field and color is a plain int.
 */
package com.oblabex.renter.component.activity.credit;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class ZmxyStepOneFragment$$ViewBinder<T extends ZmxyStepOneFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, citing this description, if the inflated layout lacks the id,
        // so a layout change that drops it fails at bind time rather than on click.
        view = finder.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'clickAuthorize'");
        target.btnAuthorize = finder.castView(view, R.id.btn_authorize, "field 'btnAuthorize'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAuthorize();
            }
        });
        view = finder.findRequiredView(source, R.id.zm_benefit, "method 'clickHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHelp();
            }
        });
        // The color is read after the views so that the tint applied in onViewCreated already has
        // its value.
        Context context = finder.getContext(source);
        target.color = context.getResources().getColor(R.color.green_zmxy);
    }

    @Override
    public void unbind(T target) {
        target.btnAuthorize = null;
    }
}
