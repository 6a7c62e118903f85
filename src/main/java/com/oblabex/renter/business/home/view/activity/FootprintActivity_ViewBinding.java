/*
 * Assigns the toolbar, tab and pager fields of FootprintActivity and wires the img_del view to its
 * clear method. unbind undoes both and may run only once.
 */
package com.oblabex.renter.business.home.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.MyViewPager;

public class FootprintActivity_ViewBinding implements Unbinder {
  private FootprintActivity target;

  private View clearView;

  @UiThread
  public FootprintActivity_ViewBinding(final FootprintActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_del, "method 'clear'");
    // The delete view is kept so unbind can detach its click listener.
    clearView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach clear.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tab = null;
    target.pager = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
