/*
 * Connects RoomFilterLayout to its layout: it finds filter_rv and stores it in the target's
 * mRecyclerView field. It also gives the reset and confirm buttons debouncing click listeners that
 * both call onViewClicked. unbind reverses this once, clearing the field and the listeners.
 */
package com.oblabex.renter.common.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.common.R;

public class RoomFilterLayout_ViewBinding implements Unbinder {
  private RoomFilterLayout target;

  private View btnResetView;
  private View btnConfirmView;

  @UiThread
  public RoomFilterLayout_ViewBinding(RoomFilterLayout target) {
    // Uses the layout itself as the root in which views are looked up.
    this(target, target);
  }

  @UiThread
  public RoomFilterLayout_ViewBinding(final RoomFilterLayout target, View source) {
    this.target = target;

    // A view missing from the layout makes these lookups fail immediately, rather than leaving a
    // null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomFilterLayout target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
