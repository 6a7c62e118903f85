/*
 * Looks up the evaluation screen's nine views in a given root view, stores them in the activity's
 * fields, and clears them again later. The constructor does every lookup at once. Each lookup is
 * required and cast to the field's widget type, so a missing id or a wrong type fails when
 * binding, not at first use. unbind() must follow the constructor and may run only once: it drops
 * the target reference and nulls each view field, and a second call throws because target is
 * already null.
 */
package com.oblabex.renter.business.home.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.R;

public class MyScheduleEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null once unbind() has run, which is how a
     * repeated unbind is detected.
     */
    private MyScheduleEvaluationActivity target;

    @UiThread
    public MyScheduleEvaluationActivity_ViewBinding(MyScheduleEvaluationActivity myScheduleEvaluationActivity, View view) {
        this.target = myScheduleEvaluationActivity;
        // The string argument names the field in the error raised when the id is absent or the
        // view has another type, so it must match the field being filled.
        myScheduleEvaluationActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        myScheduleEvaluationActivity.appBar = Utils.findRequiredViewAsType(view, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        myScheduleEvaluationActivity.imgSatisfaction = Utils.findRequiredViewAsType(view, R.id.img_satisfaction, "field 'imgSatisfaction'", ImageView.class);
        myScheduleEvaluationActivity.tvSatisfaction = Utils.findRequiredViewAsType(view, R.id.tv_satisfaction, "field 'tvSatisfaction'", TextView.class);
        myScheduleEvaluationActivity.llwlSatisfactionDesc = Utils.findRequiredViewAsType(view, R.id.llwl_satisfaction_desc, "field 'llwlSatisfactionDesc'", LinearLineWrapLayout.class);
        myScheduleEvaluationActivity.tvEvluationContent = Utils.findRequiredViewAsType(view, R.id.tv_evluation_content, "field 'tvEvluationContent'", TextView.class);
        myScheduleEvaluationActivity.llEvluationContent = Utils.findRequiredViewAsType(view, R.id.ll_evluation_content, "field 'llEvluationContent'", LinearLayout.class);
        myScheduleEvaluationActivity.rvPhotos = Utils.findRequiredViewAsType(view, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        myScheduleEvaluationActivity.llUploadPhoto = Utils.findRequiredViewAsType(view, R.id.ll_upload_photo, "field 'llUploadPhoto'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyScheduleEvaluationActivity myScheduleEvaluationActivity = this.target;
        if (myScheduleEvaluationActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields, so the binding no longer holds the activity and any
        // later unbind call fails at the null check above.
        this.target = null;
        myScheduleEvaluationActivity.toolbar = null;
        myScheduleEvaluationActivity.appBar = null;
        myScheduleEvaluationActivity.imgSatisfaction = null;
        myScheduleEvaluationActivity.tvSatisfaction = null;
        myScheduleEvaluationActivity.llwlSatisfactionDesc = null;
        myScheduleEvaluationActivity.tvEvluationContent = null;
        myScheduleEvaluationActivity.llEvluationContent = null;
        myScheduleEvaluationActivity.rvPhotos = null;
        myScheduleEvaluationActivity.llUploadPhoto = null;
    }
}
