package com.oblabex.renter.business.brands.view;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.AsyncButton;
import com.oblabex.renter.common.widget.ProperRatingBar;

/**
 * AUTO GENERATED
 */
public class PreferredBrandEvaluationActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private PreferredBrandEvaluationActivity target;

    /**
     * Every view is required. A missing id or wrong view type makes findRequiredViewAsType throw,
     * naming the field in the message.
     */
    public PreferredBrandEvaluationActivity_ViewBinding(PreferredBrandEvaluationActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.ratinbarStar = Utils.findRequiredViewAsType(source, R.id.ratinbar_star, "field 'ratinbarStar'", ProperRatingBar.class);
        target.switchCryptonym = Utils.findRequiredViewAsType(source, R.id.switch_cryptonym, "field 'switchCryptonym'", SwitchCompat.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", AsyncButton.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.llAddPhoto = Utils.findRequiredViewAsType(source, R.id.ll_add_photo, "field 'llAddPhoto'", LinearLayout.class);
        target.etEvaluationContent = Utils.findRequiredViewAsType(source, R.id.et_evaluation_content, "field 'etEvaluationContent'", EditText.class);
        target.tvContentLimt = Utils.findRequiredViewAsType(source, R.id.tv_content_limt, "field 'tvContentLimt'", TextView.class);
    }

    @Override
    public void unbind() {
        PreferredBrandEvaluationActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to its views after unbind.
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
