/*
 * Connects PayActivity's view fields to the views of its layout. bind looks up each required ID in
 * source through the Finder, casts the view to the field's declared type and assigns it on the
 * target; unbind sets every one of those same fields back to null. bind can only succeed once the
 * layout holding these IDs is in place, and the list of IDs here has to match the @Bind fields
 * declared in PayActivity.
 */
package com.oblabex.renter.component.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

/**
 * T is bounded by PayActivity so the binder can assign the activity's package-private fields
 * directly, which works because both classes share a package.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each view is found first and then cast for
    // its own field.
    View view;
    // findRequiredView fails when the ID is absent from source, and the quoted text names the
    // field in that error, so a layout missing a view shows up at bind time rather than later as a
    // null field.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.tv_pay_describe, "field 'tvPayDescribe'");
    target.tvPayDescribe = finder.castView(view, R.id.tv_pay_describe, "field 'tvPayDescribe'");
    view = finder.findRequiredView(source, R.id.tv_pay_total_amount, "field 'tvPayTotalAmount'");
    target.tvPayTotalAmount = finder.castView(view, R.id.tv_pay_total_amount, "field 'tvPayTotalAmount'");
    view = finder.findRequiredView(source, R.id.ll_pay_total_amount, "field 'llPayTotalAmount'");
    target.llPayTotalAmount = finder.castView(view, R.id.ll_pay_total_amount, "field 'llPayTotalAmount'");
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown'");
    target.tvCountDown = finder.castView(view, R.id.tv_count_down, "field 'tvCountDown'");
    view = finder.findRequiredView(source, R.id.tv_group_name_first_pay_type, "field 'tvGroupNameFirstPayType'");
    target.tvGroupNameFirstPayType = finder.castView(view, R.id.tv_group_name_first_pay_type, "field 'tvGroupNameFirstPayType'");
    view = finder.findRequiredView(source, R.id.img_parent_pay_type, "field 'imgParentPayType'");
    target.imgParentPayType = finder.castView(view, R.id.img_parent_pay_type, "field 'imgParentPayType'");
    view = finder.findRequiredView(source, R.id.tv_parent_pay_type_name, "field 'tvParentPayTypeName'");
    target.tvParentPayTypeName = finder.castView(view, R.id.tv_parent_pay_type_name, "field 'tvParentPayTypeName'");
    view = finder.findRequiredView(source, R.id.check_parent_pay_type, "field 'checkParentPayType'");
    target.checkParentPayType = finder.castView(view, R.id.check_parent_pay_type, "field 'checkParentPayType'");
    // dividerLine is declared as a plain View, so the found view is assigned as is with no
    // castView step.
    view = finder.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.dividerLine = view;
    view = finder.findRequiredView(source, R.id.ll_parent_first_pay_type, "field 'llParentFirstPayType'");
    target.llParentFirstPayType = finder.castView(view, R.id.ll_parent_first_pay_type, "field 'llParentFirstPayType'");
    view = finder.findRequiredView(source, R.id.rv_more_first_pay_type, "field 'rvMoreFirstPayType'");
    target.rvMoreFirstPayType = finder.castView(view, R.id.rv_more_first_pay_type, "field 'rvMoreFirstPayType'");
    view = finder.findRequiredView(source, R.id.img_pay_type_arrow, "field 'imgPayTypeArrow'");
    target.imgPayTypeArrow = finder.castView(view, R.id.img_pay_type_arrow, "field 'imgPayTypeArrow'");
    view = finder.findRequiredView(source, R.id.ll_more_pay_type, "field 'llMorePayType'");
    target.llMorePayType = finder.castView(view, R.id.ll_more_pay_type, "field 'llMorePayType'");
    view = finder.findRequiredView(source, R.id.layout_group_first_pay_type, "field 'layoutGroupFirstPayType'");
    target.layoutGroupFirstPayType = finder.castView(view, R.id.layout_group_first_pay_type, "field 'layoutGroupFirstPayType'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
    target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
    view = finder.findRequiredView(source, R.id.tv_pay_type_amount_desc, "field 'tvPayTypeAmountDesc'");
    target.tvPayTypeAmountDesc = finder.castView(view, R.id.tv_pay_type_amount_desc, "field 'tvPayTypeAmountDesc'");
    view = finder.findRequiredView(source, R.id.btn_pay_next, "field 'btnPayNext'");
    target.btnPayNext = finder.castView(view, R.id.btn_pay_next, "field 'btnPayNext'");
    view = finder.findRequiredView(source, R.id.ll_bottom_pay, "field 'llBottomPay'");
    target.llBottomPay = finder.castView(view, R.id.ll_bottom_pay, "field 'llBottomPay'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.layout_load_fail, "field 'layoutLoadFail'");
    target.layoutLoadFail = finder.castView(view, R.id.layout_load_fail, "field 'layoutLoadFail'");
  }

  /**
   * Clears all twenty-one references set in bind; after this call any use of these fields in
   * PayActivity throws a NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.tvPayDescribe = null;
    target.tvPayTotalAmount = null;
    target.llPayTotalAmount = null;
    target.tvCountDown = null;
    target.tvGroupNameFirstPayType = null;
    target.imgParentPayType = null;
    target.tvParentPayTypeName = null;
    target.checkParentPayType = null;
    target.dividerLine = null;
    target.llParentFirstPayType = null;
    target.rvMoreFirstPayType = null;
    target.imgPayTypeArrow = null;
    target.llMorePayType = null;
    target.layoutGroupFirstPayType = null;
    target.nsv = null;
    target.tvPayTypeAmountDesc = null;
    target.btnPayNext = null;
    target.llBottomPay = null;
    target.tvContent = null;
    target.layoutLoadFail = null;
  }
}
