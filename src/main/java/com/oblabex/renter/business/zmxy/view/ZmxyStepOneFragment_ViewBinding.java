/*
 * Connects the step-one fragment to its layout. The authorize button is both stored in
 * btnAuthorize and wired to clickAuthorize, the help view is wired to clickHelp, and the green
 * color resource is resolved. unbind clears the field, removes both listeners and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ZmxyStepOneFragment_ViewBinding implements Unbinder {
    private ZmxyStepOneFragment target;
    private View authorizeView;
    private View helpView;

    public ZmxyStepOneFragment_ViewBinding(final ZmxyStepOneFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with the quoted member names if the id is absent; castView also
        // fails if the view is not an AppCompatButton.
        view = Utils.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'clickAuthorize'");
        target.btnAuthorize = Utils.castView(view, R.id.btn_authorize, "field 'btnAuthorize'", AppCompatButton.class);
        authorizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAuthorize();
            }
        });
        view = Utils.findRequiredView(source, R.id.zm_benefit, "method 'clickHelp'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHelp();
            }
        });

        Context context = source.getContext();
        target.color = ContextCompat.getColor(context, R.color.green_zmxy);
    }

    @Override
    public void unbind() {
        ZmxyStepOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAuthorize = null;

        // The listeners are removed because their anonymous classes hold the final target.
        authorizeView.setOnClickListener(null);
        authorizeView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
