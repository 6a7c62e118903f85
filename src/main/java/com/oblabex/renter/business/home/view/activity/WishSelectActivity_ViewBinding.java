/*
 * Binds WishSelectActivity's views, its submit click and its activated colour from an inflated
 * view tree, and unbind later clears the view fields and the click listener. Every lookup is
 * required, so a missing id in the layout fails at bind time instead of leaving a null field.
 */
package com.oblabex.renter.business.home.view.activity;

import com.google.android.material.appbar.AppBarLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class WishSelectActivity_ViewBinding implements Unbinder {
    private WishSelectActivity target;

    private View submitView;

    public WishSelectActivity_ViewBinding(final WishSelectActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        View view;
        // One lookup serves both the btnSubmit field and the click handler, and the view is kept
        // in submitView so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap runs submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);

        target.colorControlActivated = ContextCompat.getColor(source.getContext(), R.color.colorControlActivated);
    }

    @Override
    public void unbind() {
        WishSelectActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.list = null;
        target.btnSubmit = null;
        target.tvCount = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
