/*
 * Looks up the six views PayStatusActivity uses by resource id, assigns them to its fields, and
 * clears them again on unbind.
 */
package com.oblabex.renter.business.mogopay.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgbanner.Banner;
import com.oblabex.renter.R;

public class PayStatusActivity_ViewBinding implements Unbinder {
  private PayStatusActivity target;

  @UiThread
  public PayStatusActivity_ViewBinding(PayStatusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has a different type.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayWaitMsg = Utils.findRequiredViewAsType(source, R.id.tv_pay_wait_msg, "field 'tvPayWaitMsg'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.btnAddEvaluate = Utils.findRequiredViewAsType(source, R.id.btn_add_evaluate, "field 'btnAddEvaluate'", Button.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStatusActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbinding.
    target.tvPrice = null;
    target.tvPayWaitMsg = null;
    target.tvPayType = null;
    target.btnFinish = null;
    target.btnAddEvaluate = null;
    target.banner = null;
  }
}
