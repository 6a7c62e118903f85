/*
 * Looks up each required view of the repair detail layout by id in the given root view and stores
 * it in the matching RepairDetailActivity field, then clears those fields again on unbind. The
 * constructor does all lookups at once, so the activity's view fields are usable as soon as the
 * binding exists. The binding keeps the activity reference only until unbind, which may be called
 * once.
 */
package com.oblabex.renter.business.aftermarket.view;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

/**
 * 报修详情页视图绑定.
 * <p/>
 */
public class RepairDetailActivity_ViewBinding implements Unbinder {
    private RepairDetailActivity activity;

    public RepairDetailActivity_ViewBinding(RepairDetailActivity activity, View view) {
        this.activity = activity;
        // Each lookup requires the id to exist with the stated type; the description string names
        // the field so a failed lookup reports which one is missing.
        activity.toolBar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        activity.llScheduleInfo = Utils.findRequiredViewAsType(view, R.id.ll_schedule_Info, "field 'llScheduleInfo'", LinearLayout.class);
        activity.llContentInfo = Utils.findRequiredViewAsType(view, R.id.ll_contentInfo, "field 'llContentInfo'", LinearLayout.class);
        activity.llMessageInfo = Utils.findRequiredViewAsType(view, R.id.ll_message_Info, "field 'llMessageInfo'", LinearLayout.class);
        activity.llContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        activity.llBottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // viewPlaceHolder is a plain View, so it is looked up without a type check.
        activity.viewPlaceHolder = Utils.findRequiredView(view, R.id.view_place_holder, "field 'viewPlaceHolder'");
        activity.pbLoading = Utils.findRequiredViewAsType(view, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        activity.imageLoadingFail = Utils.findRequiredViewAsType(view, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        activity.tvLoadingTips = Utils.findRequiredViewAsType(view, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        activity.llLoading = Utils.findRequiredViewAsType(view, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        activity.nsv = Utils.findRequiredViewAsType(view, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        RepairDetailActivity target = this.activity;
        // The activity reference is cleared first, so a second unbind finds it null and throws.
        // The view fields are then nulled so the activity no longer holds the view tree.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.toolBar = null;
        target.llScheduleInfo = null;
        target.llContentInfo = null;
        target.llMessageInfo = null;
        target.llContent = null;
        target.llBottom = null;
        target.viewPlaceHolder = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
        target.nsv = null;
    }
}
