/*
 * Looks up the views of an AddBillActivity layout inside a source view, assigns each one to the
 * matching field of the activity, and clears those fields again in unbind. The constructor does
 * every lookup eagerly, so the layout must already be inside source. The held target reference
 * records whether the bindings are still live, and unbind may run only once.
 */
package com.oblabex.renter.business.billpay.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.oblabex.renter.R;

public class AddBillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null here is how unbind detects a second
   * call.
   */
  private AddBillActivity target;

  /**
   * Must run on the UI thread, as the annotation marks. Any id missing from source, or holding a
   * view of the wrong class, makes its lookup throw IllegalStateException, so construction stops
   * partway and the fields already assigned stay set.
   */
  @UiThread
  public AddBillActivity_ViewBinding(AddBillActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when this id is not found or cannot
    // be cast; for example, the message names field 'toolbar'.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field \'appBar\'", AppBarLayout.class);
    target.etExesAmount = Utils.findRequiredViewAsType(source, R.id.et_exes_amount, "field \'etExesAmount\'", EditText.class);
    target.tvExesType = Utils.findRequiredViewAsType(source, R.id.tv_exes_type, "field \'tvExesType\'", TextView.class);
    target.tvLease = Utils.findRequiredViewAsType(source, R.id.tv_lease, "field \'tvLease\'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field \'etRemark\'", EditText.class);
    target.llAddPhoto = Utils.findRequiredViewAsType(source, R.id.ll_add_photo, "field \'llAddPhoto\'", LinearLayout.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field \'btnAction\'", Button.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field \'llContent\'", LinearLayout.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field \'nsvContent\'", NestedScrollView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field \'pbLoading\'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field \'imageLoadingFail\'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field \'tvLoadingTips\'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field \'llLoading\'", LinearLayout.class);
    target.llExesType = Utils.findRequiredViewAsType(source, R.id.ll_exes_type, "field \'llExesType\'", LinearLayout.class);
    target.tvCurrentEPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_e_price, "field \'tvCurrentEPrice\'", TextView.class);
    target.tvArrears = Utils.findRequiredViewAsType(source, R.id.tv_arrears, "field \'tvArrears\'", TextView.class);
    target.tvRealRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_real_recharge_amount, "field \'tvRealRechargeAmount\'", TextView.class);
    target.tvRealRechargeElectricity = Utils.findRequiredViewAsType(source, R.id.tv_real_recharge_electricity, "field \'tvRealRechargeElectricity\'", TextView.class);
    target.llElectricityDetail = Utils.findRequiredViewAsType(source, R.id.ll_electricity_detail, "field \'llElectricityDetail\'", LinearLayout.class);
    target.imgeExesTypeArrow = Utils.findRequiredViewAsType(source, R.id.imge_exes_type_arrow, "field \'imgeExesTypeArrow\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local and the field is nulled before any views are cleared. A
    // second unbind then throws at the check instead of silently repeating the work.
    AddBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field assigned in the constructor is set to null here, which removes the
    // activity's references to the layout's views. The list mirrors the constructor, so a view
    // added there needs a matching null here too.
    target.toolbar = null;
    target.appBar = null;
    target.etExesAmount = null;
    target.tvExesType = null;
    target.tvLease = null;
    target.etRemark = null;
    target.llAddPhoto = null;
    target.btnAction = null;
    target.llContent = null;
    target.nsvContent = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
    target.llExesType = null;
    target.tvCurrentEPrice = null;
    target.tvArrears = null;
    target.tvRealRechargeAmount = null;
    target.tvRealRechargeElectricity = null;
    target.llElectricityDetail = null;
    target.imgeExesTypeArrow = null;
  }
}
