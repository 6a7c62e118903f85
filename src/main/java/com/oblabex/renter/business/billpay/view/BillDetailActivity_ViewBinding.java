/*
 * Binds the views of a BillDetailActivity layout from a source view to the activity's fields, and
 * releases them in unbind. Every lookup happens eagerly in the constructor on the UI thread. The
 * target field stays set until the first unbind, and a repeated unbind throws.
 */
package com.oblabex.renter.business.billpay.view;

import android.view.View;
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

import com.oblabex.renter.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BillDetailActivity target;

  /**
   * Every lookup is required. A missing id or a wrong view class throws IllegalStateException with
   * the quoted field name, and any fields assigned before it stay in place.
   */
  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    // Here the id is tool_bar and the field is toolBar. Ids differ between screens, so this
    // binding only fits a layout that defines every id used below.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field \'toolBar\'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field \'title\'", TextView.class);
    target.imgePaid = Utils.findRequiredViewAsType(source, R.id.imge_paid, "field \'imgePaid\'", ImageView.class);
    target.tvBillStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_billStateDesc, "field \'tvBillStateDesc\'", TextView.class);
    target.tvPayedRate = Utils.findRequiredViewAsType(source, R.id.tv_payed_rate, "field \'tvPayedRate\'", TextView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_billPrice, "field \'tvBillPrice\'", TextView.class);
    target.tvBillTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_billTimeDesc, "field \'tvBillTimeDesc\'", TextView.class);
    target.ivBillState = Utils.findRequiredViewAsType(source, R.id.iv_bill_state, "field \'ivBillState\'", ImageView.class);
    // findRequiredView without a class stores lineTop as a plain View, so only its presence is
    // checked, not its type.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field \'lineTop\'");
    target.llBillInfo = Utils.findRequiredViewAsType(source, R.id.ll_billInfo, "field \'llBillInfo\'", LinearLayout.class);
    // viewWave is bound the same untyped way as lineTop.
    target.viewWave = Utils.findRequiredView(source, R.id.view_wave, "field \'viewWave\'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field \'tvTips\'", TextView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field \'nsv\'", NestedScrollView.class);
    // The four loading ids pb_loading, image_loading_fail, tv_loading_tips and ll_loading are also
    // bound by the other view bindings in this package.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field \'pbLoading\'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field \'imageLoadingFail\'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field \'tvLoadingTips\'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field \'llLoading\'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field \'llBottom\'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field \'tvPayType\'", TextView.class);
    target.icomCoupon = Utils.findRequiredViewAsType(source, R.id.icom_coupon, "field \'icomCoupon\'", ImageView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field \'tvCouponName\'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field \'tvCouponAmount\'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field \'ivArrow\'", ImageView.class);
    target.llBillCoupon = Utils.findRequiredViewAsType(source, R.id.ll_bill_coupon, "field \'llBillCoupon\'", LinearLayout.class);
    target.llBillItemTxt = Utils.findRequiredViewAsType(source, R.id.ll_bill_item_txt, "field \'llBillItemTxt\'", LinearLayout.class);
    target.llBillItemImage = Utils.findRequiredViewAsType(source, R.id.ll_bill_item_image, "field \'llBillItemImage\'", LinearLayout.class);
    target.tvPayTips = Utils.findRequiredViewAsType(source, R.id.tvPayTips, "field \'tvPayTips\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and nulled before any fields are cleared. A second call
    // therefore throws IllegalStateException rather than clearing an already-cleared activity.
    BillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, in the same order; a field added to
    // one list must also be added to the other.
    target.toolBar = null;
    target.title = null;
    target.imgePaid = null;
    target.tvBillStateDesc = null;
    target.tvPayedRate = null;
    target.tvBillPrice = null;
    target.tvBillTimeDesc = null;
    target.ivBillState = null;
    target.lineTop = null;
    target.llBillInfo = null;
    target.viewWave = null;
    target.tvTips = null;
    target.nsv = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
    target.llBottom = null;
    target.tvPayType = null;
    target.icomCoupon = null;
    target.tvCouponName = null;
    target.tvCouponAmount = null;
    target.ivArrow = null;
    target.llBillCoupon = null;
    target.llBillItemTxt = null;
    target.llBillItemImage = null;
    target.tvPayTips = null;
  }
}
