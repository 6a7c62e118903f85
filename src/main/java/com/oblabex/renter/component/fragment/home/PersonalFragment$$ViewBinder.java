/*
 * Connects a PersonalFragment to the views of its layout. bind looks up each id in the source
 * through the ButterKnife Finder and casts the result into the matching target field. For
 * clickable ids it attaches a DebouncingOnClickListener that calls one of the target's handler
 * methods. It then loads a string resource into the target. unbind later clears the view fields,
 * so it only makes sense after bind has run.
 */
package com.oblabex.renter.component.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class PersonalFragment$$ViewBinder<T extends com.oblabex.renter.component.fragment.home.PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each id is fetched once, and both its field assignment
    // and its listener act on that same view.
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source. The
    // quoted text names the field or method that needed the view, for use in that failure.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The description names both a field and a method because this one view is stored in
    // layoutHead and also triggers clickHead.
    view = finder.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'clickHead'");
    target.layoutHead = finder.castView(view, R.id.layout_head, "field 'layoutHead'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap calls clickHead once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickHead();
        }
      });
    view = finder.findRequiredView(source, R.id.ns_personal, "field 'nsPersonal'");
    target.nsPersonal = finder.castView(view, R.id.ns_personal, "field 'nsPersonal'");
    view = finder.findRequiredView(source, R.id.layout_devsetting, "field 'layoutDevsetting' and method 'clickDevSetting'");
    target.layoutDevsetting = finder.castView(view, R.id.layout_devsetting, "field 'layoutDevsetting'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickDevSetting();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tv_unpay_bill, "field 'tvUnpayBill'");
    target.tvUnpayBill = finder.castView(view, R.id.tv_unpay_bill, "field 'tvUnpayBill'");
    view = finder.findRequiredView(source, R.id.tv_undo_order, "field 'tvUndoOrder'");
    target.tvUndoOrder = finder.castView(view, R.id.tv_undo_order, "field 'tvUndoOrder'");
    view = finder.findRequiredView(source, R.id.tv_zhima, "field 'tvZhima'");
    target.tvZhima = finder.castView(view, R.id.tv_zhima, "field 'tvZhima'");
    view = finder.findRequiredView(source, R.id.tv_repair, "field 'tvRepair'");
    target.tvRepair = finder.castView(view, R.id.tv_repair, "field 'tvRepair'");
    // From here on, ids only get listeners and no field. unbind therefore has nothing to clear for
    // them, and their listeners stay attached to the views.
    view = finder.findRequiredView(source, R.id.ll_wallet, "method 'clickWallet'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickWallet();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_message, "method 'clickMsg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickMsg();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_pay_rent, "method 'clickPayRent'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickPayRent();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_rent_order, "method 'clickRentOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickRentOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_aftermarket, "method 'clickAftermarket'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickAftermarket();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_setting, "method 'clickSetting'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickSetting();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_zmxy, "method 'clickZmxy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickZmxy();
        }
      });
    // The string is resolved through the source's context at bind time. Changing the locale later
    // does not update it until bind runs again.
    target.loginRegString = finder.getContext(source).getResources().getString(R.string.login_reg);
  }

  /**
   * unbind nulls the ten view fields so the target stops referencing the views. It leaves
   * listeners and loginRegString untouched. The listeners still reference the target until the
   * views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.tvPhone = null;
    target.layoutHead = null;
    target.nsPersonal = null;
    target.layoutDevsetting = null;
    target.tvMessage = null;
    target.tvUnpayBill = null;
    target.tvUndoOrder = null;
    target.tvZhima = null;
    target.tvRepair = null;
  }
}
