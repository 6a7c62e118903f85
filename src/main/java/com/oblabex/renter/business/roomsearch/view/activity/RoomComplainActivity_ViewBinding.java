/*
 * Binds a RoomComplainActivity's thirteen view fields to views found by id in a source view, and
 * routes clicks on the camera tile and the submit button to the activity's onClick. The
 * constructor fails if any id is missing or has the wrong view type. unbind clears every field and
 * detaches both click listeners, and it can run only once per binding.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomComplainActivity_ViewBinding implements Unbinder {
  private RoomComplainActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View rrCameraClickView;

  private View commitBtnClickView;

  @UiThread
  public RoomComplainActivity_ViewBinding(RoomComplainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvQuestionComplain = Utils.findRequiredViewAsType(source, R.id.rv_question_complain, "field 'rvQuestionComplain'", RecyclerView.class);
    target.etComplain = Utils.findRequiredViewAsType(source, R.id.et_complain, "field 'etComplain'", EditText.class);
    target.tvContentLimt = Utils.findRequiredViewAsType(source, R.id.tv_content_limt, "field 'tvContentLimt'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up untyped first, so the same view can be cast into the field and also receive the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.rr_camera, "field 'rrCamera' and method 'onClick'");
    target.rrCamera = Utils.castView(view, R.id.rr_camera, "field 'rrCamera'", RelativeLayout.class);
    rrCameraClickView = view;
    // The debouncing listener drops rapid repeat clicks. Inside it, target is the constructor
    // parameter rather than the field, so clicks keep reaching the activity after unbind nulls the
    // field unless the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddPhoto = Utils.findRequiredViewAsType(source, R.id.ll_add_photo, "field 'llAddPhoto'", LinearLayout.class);
    // Reuses view for the submit button; both buttons call the same onClick, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    commitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llComplaints = Utils.findRequiredViewAsType(source, R.id.ll_complaints, "field 'llComplaints'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomComplainActivity target = this.target;
    // Fails on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvQuestionComplain = null;
    target.etComplain = null;
    target.tvContentLimt = null;
    target.tvTitle = null;
    target.rrCamera = null;
    target.llAddPhoto = null;
    target.commitBtn = null;
    target.llComplaints = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;

    // Detaching the listeners is what stops clicks reaching the activity, since each listener
    // holds the activity directly.
    rrCameraClickView.setOnClickListener(null);
    rrCameraClickView = null;
    commitBtnClickView.setOnClickListener(null);
    commitBtnClickView = null;
  }
}
