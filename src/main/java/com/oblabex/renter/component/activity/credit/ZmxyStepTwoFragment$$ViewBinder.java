/*
 * Wires the step-two fragment to its layout: the authorize button, which is stored and routed to
 * clickAuthorize, the name and ID-number EditTexts, the TextInputLayouts that wrap them and show
 * validation errors, and the help view routed to clickHelp. It also loads the green color into
 * color. Every lookup is required, so binding fails if the layout is missing any of these ids.
 * unbind nulls the five view fields.
 */
package com.oblabex.renter.component.activity.credit;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class ZmxyStepTwoFragment$$ViewBinder<T extends ZmxyStepTwoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view instance is stored in the fragment and given the click listener, so both
        // refer to the button in the current layout.
        view = finder.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'clickAuthorize'");
        target.btnAuthorize = finder.castView(view, R.id.btn_authorize, "field 'btnAuthorize'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAuthorize();
            }
        });
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'");
        target.etIdcard = finder.castView(view, R.id.et_idcard, "field 'etIdcard'");
        view = finder.findRequiredView(source, R.id.til_name, "field 'tilName'");
        target.tilName = finder.castView(view, R.id.til_name, "field 'tilName'");
        view = finder.findRequiredView(source, R.id.til_idcard, "field 'tilIdcard'");
        target.tilIdcard = finder.castView(view, R.id.til_idcard, "field 'tilIdcard'");
        view = finder.findRequiredView(source, R.id.zm_benefit, "method 'clickHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHelp();
            }
        });
        // The context comes from the bound source, so the resource is read from the fragment's
        // view.
        Context context = finder.getContext(source);
        target.color = context.getResources().getColor(R.color.green_zmxy);
    }

    /**
     * After this, getRealName, getIdCard, fillFields and clickAuthorize would throw if called,
     * because each one dereferences these fields.
     */
    @Override
    public void unbind(T target) {
        target.btnAuthorize = null;
        target.etName = null;
        target.etIdcard = null;
        target.tilName = null;
        target.tilIdcard = null;
    }
}
