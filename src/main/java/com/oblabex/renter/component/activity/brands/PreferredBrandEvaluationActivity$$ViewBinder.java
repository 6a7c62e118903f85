/*
 * Binds the eight view fields of PreferredBrandEvaluationActivity to their layout views and clears
 * them again. bind looks up each id in source through the Finder, casts the view to the field's
 * type and assigns it to target. unbind sets the same fields back to null. ButterKnife.bind in the
 * activity's onCreate runs bind, so the fields hold views only after that call.
 */
package com.oblabex.renter.component.activity.brands;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.AsyncButton;
import com.oblabex.renter.widget.ratingbar.ProperRatingBar;

public class PreferredBrandEvaluationActivity$$ViewBinder<T extends PreferredBrandEvaluationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is required: findRequiredView fails with the quoted field description when the
        // id is missing, and castView uses the same text when the view has another type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
        target.toolBar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolBar'");
        view = (View) finder.findRequiredView(source, R.id.ratinbar_star, "field 'ratinbarStar'");
        target.ratinbarStar = (ProperRatingBar) finder.castView(view, R.id.ratinbar_star, "field 'ratinbarStar'");
        view = (View) finder.findRequiredView(source, R.id.switch_cryptonym, "field 'switchCryptonym'");
        target.switchCryptonym = (SwitchCompat) finder.castView(view, R.id.switch_cryptonym, "field 'switchCryptonym'");
        view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
        target.btnCommit = (AsyncButton) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = (View) finder.findRequiredView(source, R.id.ll_add_photo, "field 'llAddPhoto'");
        target.llAddPhoto = (LinearLayout) finder.castView(view, R.id.ll_add_photo, "field 'llAddPhoto'");
        view = (View) finder.findRequiredView(source, R.id.et_evaluation_content, "field 'etEvaluationContent'");
        target.etEvaluationContent = (EditText) finder.castView(view, R.id.et_evaluation_content, "field 'etEvaluationContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_content_limt, "field 'tvContentLimt'");
        target.tvContentLimt = (TextView) finder.castView(view, R.id.tv_content_limt, "field 'tvContentLimt'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field, so the target no longer holds its views after unbinding and
        // any later use of them sees null.
        target.toolBar = null;
        target.ratinbarStar = null;
        target.switchCryptonym = null;
        target.btnCommit = null;
        target.tvNumber = null;
        target.llAddPhoto = null;
        target.etEvaluationContent = null;
        target.tvContentLimt = null;
    }
}
