/*
 * Binds the five views of an electricity row to the fields of
 * ElectricityInfoAdapter.ItemViewHolder and clears them again on unbind. The constructor looks up
 * each view by id in the given source view and casts it to the expected type. unbind nulls the
 * same fields and the stored target, so a second unbind fails.
 */
package com.oblabex.renter.business.smarthome.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ElectricityInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ElectricityInfoAdapter.ItemViewHolder target;

  @UiThread
  public ElectricityInfoAdapter$ItemViewHolder_ViewBinding(ElectricityInfoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout without this id, or with a view of another type, fails
    // here; the quoted field name appears in the resulting message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRoomElectricity = Utils.findRequiredViewAsType(source, R.id.tv_room_electricity, "field 'tvRoomElectricity'", TextView.class);
    target.tvPublicElectricity = Utils.findRequiredViewAsType(source, R.id.tv_public_electricity, "field 'tvPublicElectricity'", TextView.class);
    target.tvDayElectricity = Utils.findRequiredViewAsType(source, R.id.tv_day_electricity, "field 'tvDayElectricity'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricityInfoAdapter.ItemViewHolder target = this.target;
    // A null target means unbind has already run, and throwing instead of returning makes a
    // repeated unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvRoomElectricity = null;
    target.tvPublicElectricity = null;
    target.tvDayElectricity = null;
    target.llRoot = null;
  }
}
