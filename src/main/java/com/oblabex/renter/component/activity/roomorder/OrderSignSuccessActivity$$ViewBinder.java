/*
 * Binds the four views of the sign-success screen onto the activity's fields and sends bind-email
 * button clicks to the activity's bindEmail method; unbind clears the same fields again.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

/**
 * 签约成功--ButterKnife注入器
 */
public class OrderSignSuccessActivity$$ViewBinder<T extends OrderSignSuccessActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.llNotBindEmail = finder.castView(finder.findRequiredView(source, R.id.ll_not_bind_email, "field 'llNotBindEmail'"), R.id.ll_not_bind_email, "field 'llNotBindEmail'");
        target.llAlreadyBindEmail = finder.castView(finder.findRequiredView(source, R.id.ll_already_bind_email, "field 'llAlreadyBindEmail'"), R.id.ll_already_bind_email, "field 'llAlreadyBindEmail'");
        // The bind-email view is looked up once and used twice, first cast into the field and then
        // given the click listener, so both refer to the same view instance.
        final View view = finder.findRequiredView(source, R.id.btn_bind_email, "field 'btnBindEmail' and method 'bindEmail'");
        target.btnBindEmail = finder.castView(view,  R.id.btn_bind_email, "field 'btnBindEmail'");
        // ButterKnife's debouncing listener filters rapid repeat clicks, so a double tap does not
        // start the binding screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindEmail();
            }
        });
        target.btnDelayBindEmail = finder.castView(finder.findRequiredView(source, R.id.btn_delay_bind_email, "field 'btnDelayBindEmail'"),  R.id.btn_delay_bind_email, "field 'btnDelayBindEmail'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field after unbind stops the activity from holding views that belong
        // to a destroyed layout.
        target.llNotBindEmail = null;
        target.llAlreadyBindEmail = null;
        target.btnBindEmail = null;
        target.btnDelayBindEmail = null;
    }
}
