/*
 * Links ScheduleFragment's view fields to the views in an inflated layout and releases them again.
 * The constructor looks up each id in source and assigns the view to the matching field; a missing
 * view or a view of another type throws an exception that names the field. unbind nulls target
 * first and then sets every field to null, so a second call throws IllegalStateException.
 * ScheduleFragment gets this through ButterKnife.bind in onCreateView and releases it in
 * onDestroyView.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; null once unbind has run.
     */
    private ScheduleFragment target;

    @UiThread
    public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
        this.target = target;

        target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
        target.subtxt = Utils.findRequiredViewAsType(source, R.id.subtxt, "field 'subtxt'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        target.llEmptySchedule = Utils.findRequiredViewAsType(source, R.id.ll_empty_schedule, "field 'llEmptySchedule'", LinearLayout.class);
        target.btnScheduleHistory = Utils.findRequiredViewAsType(source, R.id.btn_schedule_history, "field 'btnScheduleHistory'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvHeadAd = Utils.findRequiredViewAsType(source, R.id.tv_head_ad, "field 'tvHeadAd'", TextView.class);
        target.llHeadAd = Utils.findRequiredViewAsType(source, R.id.ll_head_ad, "field 'llHeadAd'", LinearLayout.class);
        target.tvScheduleCount = Utils.findRequiredViewAsType(source, R.id.tv_schedule_count, "field 'tvScheduleCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so any later call hits the guard above.
        this.target = null;

        // Nulling drops the fragment's references to the old view tree; fragment code that runs
        // after onDestroyView must null-check these fields.
        target.rvSchedule = null;
        target.swipeRefreshLayout = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
        target.img = null;
        target.txt = null;
        target.subtxt = null;
        target.btn = null;
        target.layoutEmpty = null;
        target.llEmptySchedule = null;
        target.btnScheduleHistory = null;
        target.toolbar = null;
        target.tvHeadAd = null;
        target.llHeadAd = null;
        target.tvScheduleCount = null;
    }
}
