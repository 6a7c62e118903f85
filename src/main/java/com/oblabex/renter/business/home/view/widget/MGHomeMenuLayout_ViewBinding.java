/*
 * Finds MGHomeMenuLayout's RecyclerView by id and assigns it to mRecyclerView. The constructor
 * throws with the field name if the view is missing or is not a RecyclerView. unbind nulls the
 * field and the stored target, so a second call throws IllegalStateException.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MGHomeMenuLayout_ViewBinding implements Unbinder {
  private MGHomeMenuLayout target;

  @UiThread
  public MGHomeMenuLayout_ViewBinding(MGHomeMenuLayout target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGHomeMenuLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
