/*
 * ButterKnife binder for MessageDetailActivity. The constructor finds the three text views and the
 * details button by id in the source view and assigns them to the activity's fields. It also
 * routes button clicks to goToDetails. unbind nulls those fields and removes the listener, and
 * target is cleared on the first call so that a second call throws.
 */
package com.oblabex.renter.component.activity.message;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    private MessageDetailActivity target;

    private View btnDetailsView;

    public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // findRequiredView throws when the id is missing, and the description string is used in
        // that error message.
        view = Utils.findRequiredView(source, R.id.btn_details, "field 'btnDetails' and method 'goToDetails'");
        target.btnDetails = Utils.castView(view, R.id.btn_details, "field 'btnDetails'", Button.class);
        // The button view is kept here so unbind can remove its click listener.
        btnDetailsView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so one tap starts one Intent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToDetails();
            }
        });
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        // The target is set to null below, so this check makes a second unbind fail rather than
        // act on nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.btnDetails = null;

        btnDetailsView.setOnClickListener(null);
        btnDetailsView = null;
    }
}
