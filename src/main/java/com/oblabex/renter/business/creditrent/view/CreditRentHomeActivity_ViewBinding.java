/*
 * Connects CreditRentHomeActivity's annotated fields and click handlers to the views under a given
 * root. The constructor looks up each view by id, casts it to the field's type and stores it in
 * the activity. It also attaches debounced click listeners that forward to clickHelp and
 * clickPeriodRecord. unbind later clears every field and detaches those two listeners, and it can
 * run only once per binding.
 */
package com.oblabex.renter.business.creditrent.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CreditRentHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private CreditRentHomeActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View imgeUseHelpView;

  private View tvPeriodRecordView;

  @UiThread
  public CreditRentHomeActivity_ViewBinding(final CreditRentHomeActivity target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a click method.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The quoted description names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgeTopBg = Utils.findRequiredViewAsType(source, R.id.imge_top_bg, "field 'imgeTopBg'", ImageView.class);
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
    target.imgeBottomBg = Utils.findRequiredViewAsType(source, R.id.imge_bottom_bg, "field 'imgeBottomBg'", ImageView.class);
    target.bgXyzTopTxt = Utils.findRequiredViewAsType(source, R.id.bg_xyz_top_txt, "field 'bgXyzTopTxt'", ImageView.class);
    // Looked up untyped first so the same view can be cast into the field and also given the
    // listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.imge_use_help, "field 'imgeUseHelp' and method 'clickHelp'");
    target.imgeUseHelp = Utils.castView(view, R.id.imge_use_help, "field 'imgeUseHelp'", ImageView.class);
    imgeUseHelpView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a quick
    // double tap calls clickHelp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHelp();
      }
    });
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.tvAmout = Utils.findRequiredViewAsType(source, R.id.tv_amout, "field 'tvAmout'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_period_record, "field 'tvPeriodRecord' and method 'clickPeriodRecord'");
    target.tvPeriodRecord = Utils.castView(view, R.id.tv_period_record, "field 'tvPeriodRecord'", TextView.class);
    tvPeriodRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPeriodRecord();
      }
    });
    target.tvUnableTip = Utils.findRequiredViewAsType(source, R.id.tv_unable_tip, "field 'tvUnableTip'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.tvHeadAd = Utils.findRequiredViewAsType(source, R.id.tv_head_ad, "field 'tvHeadAd'", TextView.class);
    target.llHeadAd = Utils.findRequiredViewAsType(source, R.id.ll_head_ad, "field 'llHeadAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because the first call nulls target.
    CreditRentHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field so the activity holds no view references after unbinding.
    target.toolbar = null;
    target.imgeTopBg = null;
    target.viewPlaceHolder = null;
    target.imgeBottomBg = null;
    target.bgXyzTopTxt = null;
    target.imgeUseHelp = null;
    target.tvTitleDesc = null;
    target.tvAmout = null;
    target.tvTotalAmount = null;
    target.tvPeriodRecord = null;
    target.tvUnableTip = null;
    target.clContent = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
    target.llButton = null;
    target.tvHeadAd = null;
    target.llHeadAd = null;

    // Removing the listeners stops the views from forwarding clicks to the activity.
    imgeUseHelpView.setOnClickListener(null);
    imgeUseHelpView = null;
    tvPeriodRecordView.setOnClickListener(null);
    tvPeriodRecordView = null;
  }
}
