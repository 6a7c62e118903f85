/*
 * Binds and releases the views of an EvaluationListAdapter row holder. The constructor finds each
 * required view in the row layout by id and assigns it to the matching holder field. unbind clears
 * the same twelve fields and drops the holder reference, so the holder no longer refers to the
 * row's views afterwards.
 */
package com.oblabex.renter.business.evaluate.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.ProperRatingBar;

public class EvaluationListAdapter$EvaluationViewHolder_ViewBinding implements Unbinder {
    private EvaluationListAdapter.EvaluationViewHolder target;

    @UiThread
    public EvaluationListAdapter$EvaluationViewHolder_ViewBinding(EvaluationListAdapter.EvaluationViewHolder target, View source) {
        this.target = target;

        target.tvEvaluationTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_time, "field 'tvEvaluationTime'", TextView.class);
        target.tvEvaluationTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_title, "field 'tvEvaluationTitle'", TextView.class);
        target.tvEvaluationSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_sub_title, "field 'tvEvaluationSubTitle'", TextView.class);
        target.roomRatinbarStar = Utils.findRequiredViewAsType(source, R.id.room_ratinbar_star, "field 'roomRatinbarStar'", ProperRatingBar.class);
        target.tvRoomEvluationLabel = Utils.findRequiredViewAsType(source, R.id.tv_room_evluation_label, "field 'tvRoomEvluationLabel'", TextView.class);
        target.llRoomEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_room_evaluation, "field 'llRoomEvaluation'", LinearLayout.class);
        target.serviceRatinbarStar = Utils.findRequiredViewAsType(source, R.id.service_ratinbar_star, "field 'serviceRatinbarStar'", ProperRatingBar.class);
        target.tvServiceEvluationLabel = Utils.findRequiredViewAsType(source, R.id.tv_service_evluation_label, "field 'tvServiceEvluationLabel'", TextView.class);
        target.llServiceEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_service_evaluation, "field 'llServiceEvaluation'", LinearLayout.class);
        // viewLine is a plain View field, so the untyped lookup is enough and no cast is needed.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvEvluationContent = Utils.findRequiredViewAsType(source, R.id.tv_evluation_content, "field 'tvEvluationContent'", TextView.class);
        target.llEvaluationPhoto = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_photo, "field 'llEvaluationPhoto'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationListAdapter.EvaluationViewHolder target = this.target;
        // Calling unbind twice throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field order matches the constructor; any field added there must also be nulled here.
        target.tvEvaluationTime = null;
        target.tvEvaluationTitle = null;
        target.tvEvaluationSubTitle = null;
        target.roomRatinbarStar = null;
        target.tvRoomEvluationLabel = null;
        target.llRoomEvaluation = null;
        target.serviceRatinbarStar = null;
        target.tvServiceEvluationLabel = null;
        target.llServiceEvaluation = null;
        target.viewLine = null;
        target.tvEvluationContent = null;
        target.llEvaluationPhoto = null;
    }
}
