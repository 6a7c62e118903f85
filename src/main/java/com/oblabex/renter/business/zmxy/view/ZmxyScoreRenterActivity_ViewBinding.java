/*
 * Connects ZmxyScoreRenterActivity's @BindView fields and its click method to views found under a
 * layout root. The constructor looks up every id, assigns the typed view to the activity's field,
 * and wires zm_benefit to a debounced listener that calls target.click(). unbind reverses this by
 * nulling the fields and removing the listener.
 */
package com.oblabex.renter.business.zmxy.view;

import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RingView;

public class ZmxyScoreRenterActivity_ViewBinding implements Unbinder {
  private ZmxyScoreRenterActivity target;

  private View zmBenefitView;

  /**
   * Each findRequiredViewAsType throws with a message naming the field if the id is missing or the
   * view has another type, so the layout must contain all eight ids.
   */
  public ZmxyScoreRenterActivity_ViewBinding(final ZmxyScoreRenterActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", RingView.class);
    target.tvLevelInfo = Utils.findRequiredViewAsType(source, R.id.tv_levelInfo, "field 'tvLevelInfo'", TextView.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", FrameLayout.class);
    target.tvZmxyDesc = Utils.findRequiredViewAsType(source, R.id.tv_zmxy_desc, "field 'tvZmxyDesc'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    // zm_benefit is looked up once and used for both the field and the listener; the view is kept
    // in zmBenefitView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.zm_benefit, "field 'zmBenefit' and method 'click'");
    target.zmBenefit = Utils.castView(view, R.id.zm_benefit, "field 'zmBenefit'", LinearLayout.class);
    zmBenefitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    ZmxyScoreRenterActivity target = this.target;
    // target doubles as a bound flag: a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.panel = null;
    target.tvLevelInfo = null;
    target.parentPanel = null;
    target.tvZmxyDesc = null;
    target.rvOrder = null;
    target.layoutOrder = null;
    target.zmBenefit = null;

    zmBenefitView.setOnClickListener(null);
    zmBenefitView = null;
  }
}
