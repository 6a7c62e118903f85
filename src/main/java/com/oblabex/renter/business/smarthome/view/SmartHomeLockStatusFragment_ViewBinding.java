/*
 * Connects the fragment's view fields to views in its inflated layout and routes clicks on three
 * of them to fragment methods, and unbind undoes both. The constructor looks up each view by id
 * and fails with the quoted field description if a required view is missing or of the wrong type.
 * Clicks go through DebouncingOnClickListener. The three clickable views are also held here so
 * unbind can detach their listeners after the fragment's fields are nulled.
 */
package com.oblabex.renter.business.smarthome.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.SmartHomePowerView;

public class SmartHomeLockStatusFragment_ViewBinding implements Unbinder {
  private SmartHomeLockStatusFragment target;

  /**
   * Held apart from the fragment's field so unbind can still remove the click listener after that
   * field is cleared.
   */
  private View viewSmartLockPsw;

  private View viewGoToPay;

  private View viewUseHelp;

  @UiThread
  public SmartHomeLockStatusFragment_ViewBinding(final SmartHomeLockStatusFragment target,
      View source) {
    this.target = target;

    View view;
    target.shpv = Utils.findRequiredViewAsType(source, R.id.shpv, "field 'shpv'", SmartHomePowerView.class);
    target.tvSmartLockType = Utils.findRequiredViewAsType(source, R.id.tv_smart_lock_type, "field 'tvSmartLockType'", TextView.class);
    target.tvSmartLockStatus = Utils.findRequiredViewAsType(source, R.id.tv_smart_lock_status, "field 'tvSmartLockStatus'", TextView.class);
    // Fetched first as a plain View so the same reference receives both the cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_smart_lock_psw, "field 'tvSmartLockPsw' and method 'changeSmartLockPSW'");
    target.tvSmartLockPsw = Utils.castView(view, R.id.tv_smart_lock_psw, "field 'tvSmartLockPsw'", TextView.class);
    viewSmartLockPsw = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSmartLockPSW();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'goToBillList'");
    target.tvGoToPay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
    viewGoToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToBillList();
      }
    });
    // The divider is bound without a click handler.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_use_help, "field 'tvUseHelp' and method 'gotoUseHelp'");
    target.tvUseHelp = Utils.castView(view, R.id.tv_use_help, "field 'tvUseHelp'", TextView.class);
    viewUseHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoUseHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartHomeLockStatusFragment target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these is why the fragment null-checks its views after onDestroyView.
    target.shpv = null;
    target.tvSmartLockType = null;
    target.tvSmartLockStatus = null;
    target.tvSmartLockPsw = null;
    target.tvGoToPay = null;
    target.viewLine = null;
    target.tvUseHelp = null;

    // Removing the listeners stops the views from calling into the fragment once bindings are
    // cleared.
    viewSmartLockPsw.setOnClickListener(null);
    viewSmartLockPsw = null;
    viewGoToPay.setOnClickListener(null);
    viewGoToPay = null;
    viewUseHelp.setOnClickListener(null);
    viewUseHelp = null;
  }
}
