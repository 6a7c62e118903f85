/*
 * Looks up each view an AddEvaluationActivity needs from a root View, stores it in the activity's
 * matching field, and clears those fields again on unbind. The constructor does every lookup at
 * once, so the layout must already be inflated into source when it runs. The binding keeps the
 * activity in its own target field, and unbind treats that field as the sign that the views are
 * still bound. The supported order is construction followed by one unbind, since a second unbind
 * throws.
 */
package com.oblabex.renter.business.evaluate.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.widget.AsyncButton;

public class AddEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set in the constructor and set to null by unbind, so
     * null means the bindings were already cleared.
     */
    private AddEvaluationActivity target;

    /**
     * Runs on the UI thread. Every lookup is required, so a missing id or a view of an unexpected
     * class stops construction with an exception, and the fields after it stay unassigned.
     */
    @UiThread
    public AddEvaluationActivity_ViewBinding(AddEvaluationActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is absent or has the
        // wrong type.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.ivRoomDetail = Utils.findRequiredViewAsType(source, R.id.iv_room_detail, "field 'ivRoomDetail'", RoundImageView.class);
        target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
        target.tvRoomSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_sub_title, "field 'tvRoomSubTitle'", TextView.class);
        target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
        target.rrRoomInfo = Utils.findRequiredViewAsType(source, R.id.rr_room_info, "field 'rrRoomInfo'", RelativeLayout.class);
        // The room and service sections each get a ProperRatingBar, a description TextView and a
        // RecyclerView for labels, bound in that same order.
        target.roomRatinbarStar = Utils.findRequiredViewAsType(source, R.id.room_ratinbar_star, "field 'roomRatinbarStar'", ProperRatingBar.class);
        target.tvRoomEvluationDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_evluation_desc, "field 'tvRoomEvluationDesc'", TextView.class);
        target.rvRoomEvaluationLabel = Utils.findRequiredViewAsType(source, R.id.rv_room_evaluation_label, "field 'rvRoomEvaluationLabel'", RecyclerView.class);
        target.serviceRatinbarStar = Utils.findRequiredViewAsType(source, R.id.service_ratinbar_star, "field 'serviceRatinbarStar'", ProperRatingBar.class);
        target.tvServiceEvaluationDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_evaluation_desc, "field 'tvServiceEvaluationDesc'", TextView.class);
        target.rvServiceEvaluationLabel = Utils.findRequiredViewAsType(source, R.id.rv_service_evaluation_label, "field 'rvServiceEvaluationLabel'", RecyclerView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llAddPhoto = Utils.findRequiredViewAsType(source, R.id.ll_add_photo, "field 'llAddPhoto'", LinearLayout.class);
        target.llEvaluationContent = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_content, "field 'llEvaluationContent'", LinearLayout.class);
        target.tvErrroEmpty = Utils.findRequiredViewAsType(source, R.id.tv_errro_empty, "field 'tvErrroEmpty'", TextView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", AsyncButton.class);
        target.llCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'llCommit'", LinearLayout.class);
        // The loading views are bound together near the end: the progress bar, the failure image,
        // the tips text and their LinearLayout container.
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.llServiceEvaluationContent = Utils.findRequiredViewAsType(source, R.id.ll_service_evaluation_content, "field 'llServiceEvaluationContent'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call through to it.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddEvaluationActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding stops referencing the activity.
        this.target = null;

        // Every field assigned in the constructor is reset to null here, so views are not kept
        // reachable through the activity after unbind. A field added to the constructor needs a
        // matching line below.
        target.toolBar = null;
        target.ivRoomDetail = null;
        target.tvRoomTitle = null;
        target.tvRoomSubTitle = null;
        target.tvRoomPrice = null;
        target.rrRoomInfo = null;
        target.roomRatinbarStar = null;
        target.tvRoomEvluationDesc = null;
        target.rvRoomEvaluationLabel = null;
        target.serviceRatinbarStar = null;
        target.tvServiceEvaluationDesc = null;
        target.rvServiceEvaluationLabel = null;
        target.etComment = null;
        target.tvCount = null;
        target.llAddPhoto = null;
        target.llEvaluationContent = null;
        target.tvErrroEmpty = null;
        target.nsv = null;
        target.btnCommit = null;
        target.llCommit = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
        target.llServiceEvaluationContent = null;
    }
}
