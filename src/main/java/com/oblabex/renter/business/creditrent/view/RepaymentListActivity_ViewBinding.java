/*
 * Assigns the eleven @BindView fields of RepaymentListActivity from views found by id in source,
 * and unbind sets them back to null. findRequiredViewAsType throws if a view is missing or has a
 * different type, naming the field in its message, so the layout passed in must contain every id.
 * The constructor must run on the inflated layout, and unbind may run only once.
 */
package com.oblabex.renter.business.creditrent.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.NestedExpandaleListScrollView;
import com.oblabex.renter.widget.NestedExpandaleListView;

public class RepaymentListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null makes a repeat unbind throw IllegalStateException.
   */
  private RepaymentListActivity target;

  @UiThread
  public RepaymentListActivity_ViewBinding(RepaymentListActivity target, View source) {
    this.target = target;

    // The field is toolBar while the id is toolbar; the quoted string only names the field in
    // error messages.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.elvRepayment = Utils.findRequiredViewAsType(source, R.id.elv_repayment, "field 'elvRepayment'", NestedExpandaleListView.class);
    target.llNoRepayment = Utils.findRequiredViewAsType(source, R.id.ll_no_repayment, "field 'llNoRepayment'", LinearLayout.class);
    // nsv is the scroll view whose bottom events drive loading further pages in the activity.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedExpandaleListScrollView.class);
    target.tvHeadTip = Utils.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tvHeadTip'", TextView.class);
    target.imgHeadTipClose = Utils.findRequiredViewAsType(source, R.id.img_head_tip_close, "field 'imgHeadTipClose'", ImageView.class);
    target.llHeadTip = Utils.findRequiredViewAsType(source, R.id.ll_head_tip, "field 'llHeadTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding stops referencing the activity.
    this.target = null;

    target.toolBar = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
    target.elvRepayment = null;
    target.llNoRepayment = null;
    target.nsv = null;
    target.tvHeadTip = null;
    target.imgHeadTipClose = null;
    target.llHeadTip = null;
  }
}
