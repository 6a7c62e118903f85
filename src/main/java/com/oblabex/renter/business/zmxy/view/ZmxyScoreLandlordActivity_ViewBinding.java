/*
 * Binds the landlord score screen's seven views by id, plus its green color, and routes taps on
 * the benefits and my-score buttons to clickBenefit and clickMe. Every lookup is required, so the
 * layout must contain all the ids. unbind may run only once: it nulls the view fields and removes
 * both listeners so the views stop referencing the activity.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RingView;

public class ZmxyScoreLandlordActivity_ViewBinding implements Unbinder {
  private ZmxyScoreLandlordActivity target;

  /**
   * Kept so unbind can remove the listener; it is the same object as target.btnZmBenefit.
   */
  private View btnZmBenefitView;

  private View btnZmMeView;

  public ZmxyScoreLandlordActivity_ViewBinding(final ZmxyScoreLandlordActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", RingView.class);
    target.tvLandlordName = Utils.findRequiredViewAsType(source, R.id.tv_landlordName, "field 'tvLandlordName'", TextView.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", FrameLayout.class);
    target.tvZminfo = Utils.findRequiredViewAsType(source, R.id.tv_zminfo, "field 'tvZminfo'", TextView.class);
    // findRequiredView checks that the view exists and castView then checks the Button type, and
    // each fails with the description string.
    view = Utils.findRequiredView(source, R.id.btn_zm_benefit, "field 'btnZmBenefit' and method 'clickBenefit'");
    target.btnZmBenefit = Utils.castView(view, R.id.btn_zm_benefit, "field 'btnZmBenefit'", Button.class);
    btnZmBenefitView = view;
    // Taps arriving before the debouncing listener re-enables are ignored; the listener holds
    // target until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBenefit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zm_me, "field 'btnZmMe' and method 'clickMe'");
    target.btnZmMe = Utils.castView(view, R.id.btn_zm_me, "field 'btnZmMe'", Button.class);
    btnZmMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMe();
      }
    });

    Context context = source.getContext();
    // Resolved from the source view's context; unbind leaves this int unchanged.
    target.color = ContextCompat.getColor(context, R.color.green_zmxy);
  }

  @Override
  public void unbind() {
    ZmxyScoreLandlordActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.panel = null;
    target.tvLandlordName = null;
    target.parentPanel = null;
    target.tvZminfo = null;
    target.btnZmBenefit = null;
    target.btnZmMe = null;

    btnZmBenefitView.setOnClickListener(null);
    btnZmBenefitView = null;
    btnZmMeView.setOnClickListener(null);
    btnZmMeView = null;
  }
}
