/*
 * Finds each view that EvaluationListActivity declares with @BindView in a root View and assigns
 * it to the matching field, then sets those fields back to null on unbind. The target field
 * doubles as the bound flag: it is non-null from construction until the first unbind, and a second
 * unbind throws.
 */
package com.oblabex.renter.business.evaluate.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;

public class EvaluationListActivity_ViewBinding implements Unbinder {
    private EvaluationListActivity target;

    /**
     * Every lookup is required, so a missing id or a view of an unexpected class throws, naming
     * the field from the quoted text.
     */
    @UiThread
    public EvaluationListActivity_ViewBinding(EvaluationListActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.ivRoomDetail = Utils.findRequiredViewAsType(source, R.id.iv_room_detail, "field 'ivRoomDetail'", RoundImageView.class);
        target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
        target.tvRoomSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_sub_title, "field 'tvRoomSubTitle'", TextView.class);
        target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
        target.rrRoomInfo = Utils.findRequiredViewAsType(source, R.id.rr_room_info, "field 'rrRoomInfo'", RelativeLayout.class);
        target.rvEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'rvEvaluation'", RecyclerView.class);
        target.tvErrroEmpty = Utils.findRequiredViewAsType(source, R.id.tv_errro_empty, "field 'tvErrroEmpty'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding drops its reference to the activity before the fields are
        // reset.
        this.target = null;

        // The same twelve fields set in the constructor are reset here; the two lists must be kept
        // in step when a view is added.
        target.toolBar = null;
        target.ivRoomDetail = null;
        target.tvRoomTitle = null;
        target.tvRoomSubTitle = null;
        target.tvRoomPrice = null;
        target.rrRoomInfo = null;
        target.rvEvaluation = null;
        target.tvErrroEmpty = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
    }
}
