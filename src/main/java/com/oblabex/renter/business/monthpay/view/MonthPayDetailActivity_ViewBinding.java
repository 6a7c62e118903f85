/*
 * Connects MonthPayDetailActivity's annotated fields to views in a layout and wires two click
 * handlers, then undoes all of it in unbind. The constructor looks up every view by ID and throws
 * if one is missing or has the wrong type. The switch and the protocol row get debouncing
 * listeners that call onSwitchClicked and onViewClicked. Both clickable views are kept so that
 * unbind can remove their listeners after clearing the activity's fields.
 */
package com.oblabex.renter.business.monthpay.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MonthPayDetailActivity_ViewBinding implements Unbinder {
  private MonthPayDetailActivity target;

  private View switchMonthPayAutoView;

  private View monthPayProtocolView;

  /**
   * Each required lookup throws when its ID is absent from source, so the layout must contain all
   * seven views.
   */
  public MonthPayDetailActivity_ViewBinding(final MonthPayDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_month_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_month_pay_title, "field 'tv_month_pay_title'", TextView.class);
    target.tv_month_pay_total = Utils.findRequiredViewAsType(source, R.id.tv_month_pay_total, "field 'tv_month_pay_total'", TextView.class);
    target.iv_month_pay_state = Utils.findRequiredViewAsType(source, R.id.iv_month_pay_state, "field 'iv_month_pay_state'", ImageView.class);
    target.rv_month_pay_detail = Utils.findRequiredViewAsType(source, R.id.rv_month_pay_detail, "field 'rv_month_pay_detail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.switch_month_pay_auto, "field 'switch_month_pay_auto' and method 'onSwitchClicked'");
    target.switch_month_pay_auto = Utils.castView(view, R.id.switch_month_pay_auto, "field 'switch_month_pay_auto'", SwitchCompat.class);
    switchMonthPayAutoView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches onSwitchClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month_pay_protocol, "field 'll_month_pay_protocol' and method 'onViewClicked'");
    target.ll_month_pay_protocol = Utils.castView(view, R.id.ll_month_pay_protocol, "field 'll_month_pay_protocol'", LinearLayout.class);
    monthPayProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MonthPayDetailActivity target = this.target;
    // A second unbind throws here rather than failing later on the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_month_pay_title = null;
    target.tv_month_pay_total = null;
    target.iv_month_pay_state = null;
    target.rv_month_pay_detail = null;
    target.switch_month_pay_auto = null;
    target.ll_month_pay_protocol = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    switchMonthPayAutoView.setOnClickListener(null);
    switchMonthPayAutoView = null;
    monthPayProtocolView.setOnClickListener(null);
    monthPayProtocolView = null;
  }
}
