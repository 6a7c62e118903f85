/*
 * Connects ZmxyAuthorizeWebActivity's toolbar, WebView, progress bar and layout fields to their
 * views by id, and each of these views must exist. It also resolves the green_zmxy color resource
 * into the color field. Unbinding nulls the four view fields but leaves color, which holds a plain
 * int.
 */
package com.oblabex.renter.component.activity.credit;

import android.content.Context;
import android.view.View;

import com.oblabex.renter.R;

public class ZmxyAuthorizeWebActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.credit.ZmxyAuthorizeWebActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(
            final butterknife.ButterKnife.Finder finder,
            final T target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.web, "field 'wv'");
        target.wv = finder.castView(view, R.id.web, "field 'wv'");
        view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = finder.castView(view, R.id.pb, "field 'pb'");
        view = finder.findRequiredView(source, R.id.ly_web, "field 'lyWeb'");
        target.lyWeb = finder.castView(view, R.id.ly_web, "field 'lyWeb'");

        // The color is looked up through the Context of whatever was bound, which is the activity
        // itself when it binds itself.
        Context context = finder.getContext(source);
        target.color = context.getResources().getColor(
                R.color.green_zmxy);

    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;

        target.wv = null;

        target.pb = null;

        target.lyWeb = null;

    }
}
