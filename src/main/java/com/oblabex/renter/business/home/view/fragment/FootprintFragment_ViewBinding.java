/*
 * Binds FootprintFragment's three view fields from its inflated layout by id, using ButterKnife's
 * required lookup, which fails when an id is missing or has the wrong type. unbind clears those
 * fields and drops the fragment reference, and the bindings can be cleared only once.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class FootprintFragment_ViewBinding implements Unbinder {
  private FootprintFragment target;

  @UiThread
  public FootprintFragment_ViewBinding(FootprintFragment target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.rvWishes = Utils.findRequiredViewAsType(source, R.id.rv_wishes, "field 'rvWishes'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call hits the null
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.rvWishes = null;
    target.swipeRefreshLayout = null;
  }
}
