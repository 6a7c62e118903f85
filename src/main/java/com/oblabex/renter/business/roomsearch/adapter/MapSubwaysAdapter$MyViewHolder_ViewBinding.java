/*
 * Binds the single CheckedTextView of a subway list row into MapSubwaysAdapter.MyViewHolder when
 * ButterKnife.bind runs, and releases it on unbind.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;

import com.oblabex.renter.R;

public class MapSubwaysAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MapSubwaysAdapter.MyViewHolder target;

  public MapSubwaysAdapter$MyViewHolder_ViewBinding(MapSubwaysAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id, or if that view is not a CheckedTextView.
    target.txt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ct, "field 'txt'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    MapSubwaysAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
