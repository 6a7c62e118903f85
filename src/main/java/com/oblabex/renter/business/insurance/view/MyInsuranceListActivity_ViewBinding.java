/*
 * Connects MyInsuranceListActivity's toolbar, list and refresh layout fields to the views with
 * matching ids under source. The lookup fails when a required view is missing or has another type.
 * unbind sets those three fields and its own target to null. Because target is cleared on the
 * first call, a second call to unbind finds it null and throws IllegalStateException.
 */
package com.oblabex.renter.business.insurance.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MyInsuranceListActivity_ViewBinding implements Unbinder {
    private MyInsuranceListActivity target;

    public MyInsuranceListActivity_ViewBinding(MyInsuranceListActivity target, View source) {
      this.target = target;

      target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
      target.rvInsurance = Utils.findRequiredViewAsType(source, R.id.rv_insurance, "field 'rvInsurance'", RecyclerView.class);
      target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override public void unbind() {
      MyInsuranceListActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.toolBar = null;
      target.rvInsurance = null;
      target.swipeRefreshLayout = null;
    }
  }
