/*
 * Connects LocationPickerView to its layout: it looks up the LinkedView field and gives the reset
 * and confirm buttons debouncing click listeners that both call onClicked. unbind clears the field
 * and listeners and works only once.
 */
package com.oblabex.renter.common.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.widget.mglinkedlist.LinkedView;
import com.oblabex.renter.common.R;

public class LocationPickerView_ViewBinding implements Unbinder {
  private LocationPickerView target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View view2412;

  private View view2409;

  @UiThread
  public LocationPickerView_ViewBinding(LocationPickerView target) {
    // Uses the view itself as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public LocationPickerView_ViewBinding(final LocationPickerView target, View source) {
    this.target = target;

    // Required lookups fail at binding time if the layout lacks the view.
    target.mLinkedView = Utils.findRequiredViewAsType(source, R.id.linked_view, "field 'mLinkedView'", LinkedView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClicked'");
    view2412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClicked'");
    view2409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationPickerView target = this.target;
    // Because target is nulled next, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkedView = null;

    view2412.setOnClickListener(null);
    view2412 = null;
    view2409.setOnClickListener(null);
    view2409 = null;
  }
}
