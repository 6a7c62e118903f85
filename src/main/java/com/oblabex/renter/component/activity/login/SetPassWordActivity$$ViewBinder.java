/*
 * Copies the views of a SetPassWordActivity layout into its eight bound fields, and clears them
 * again. bind looks up each view by ID in the given source through the Finder, which requires the
 * view to be present, then casts it to the field's type. unbind sets every field back to null.
 * ButterKnife.bind in SetPassWordActivity.onCreate finds and runs this binder, so those fields can
 * be used only after that call.
 */
package com.oblabex.renter.component.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class SetPassWordActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.login.SetPassWordActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument names the field, and the Finder uses it in its message if the view is
        // missing or of the wrong type.
        view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
        target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
        view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
        target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
        view = finder.findRequiredView(source, R.id.password_ti_layout, "field 'passwordTiLayout'");
        target.passwordTiLayout = finder.castView(view, R.id.password_ti_layout, "field 'passwordTiLayout'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view = finder.findRequiredView(source, R.id.btn_skip, "field 'btnSkip'");
        target.btnSkip = finder.castView(view, R.id.btn_skip, "field 'btnSkip'");
        view = finder.findRequiredView(source, R.id.nsv, "field 'mNsv'");
        target.mNsv = finder.castView(view, R.id.nsv, "field 'mNsv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    }

    @Override
    public void unbind(T target) {
        // After this the activity's views are null, so no code may use them until bind runs again.
        target.imgLogo = null;
        target.passwordEt = null;
        target.passwordTiLayout = null;
        target.tvConfirm = null;
        target.btnSkip = null;
        target.mNsv = null;
        target.tvTitle = null;
        target.toolBar = null;
    }
}
