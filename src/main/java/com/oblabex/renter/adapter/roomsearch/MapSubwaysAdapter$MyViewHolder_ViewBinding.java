/*
 * Binds one MapSubwaysAdapter.MyViewHolder to its row with Butter Knife. The constructor stores
 * the required CheckedTextView R.id.ct in txt, and unbind drops it, after which the binding cannot
 * be unbound again.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

/**
 * Assigns the checkable name of a MapSubwaysAdapter.MyViewHolder.
 */
public class MapSubwaysAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MapSubwaysAdapter.MyViewHolder target;

  @UiThread
  public MapSubwaysAdapter$MyViewHolder_ViewBinding(MapSubwaysAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.ct, "field 'txt'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSubwaysAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.txt = null;
  }
}
