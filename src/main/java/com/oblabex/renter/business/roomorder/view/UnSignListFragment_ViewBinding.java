/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout by id in the constructor, failing if
 * either is absent. unbind sets both fields back to null.
 */
package com.oblabex.renter.business.roomorder.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class UnSignListFragment_ViewBinding implements Unbinder {
  private UnSignListFragment target;

  public UnSignListFragment_ViewBinding(UnSignListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UnSignListFragment target = this.target;
    // Binding can be cleared only once; after target has been set to null, calling unbind again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
