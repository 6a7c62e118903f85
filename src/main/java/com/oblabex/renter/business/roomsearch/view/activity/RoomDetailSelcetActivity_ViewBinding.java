/*
 * Connects the five view fields of RoomDetailSelcetActivity to the inflated layout. The
 * constructor finds each view by id in the source view and assigns it, and unbind clears them so
 * the activity no longer holds the views.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.AsyncButton;

public class RoomDetailSelcetActivity_ViewBinding implements Unbinder {
  private RoomDetailSelcetActivity target;

  @UiThread
  public RoomDetailSelcetActivity_ViewBinding(RoomDetailSelcetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type, so
    // a mismatched layout fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_all_price = Utils.findRequiredViewAsType(source, R.id.ll_all_price, "field 'll_all_price'", LinearLayout.class);
    target.rv_price_display = Utils.findRequiredViewAsType(source, R.id.rv_price_display, "field 'rv_price_display'", RecyclerView.class);
    target.rv_room_display = Utils.findRequiredViewAsType(source, R.id.rv_room_display, "field 'rv_room_display'", RecyclerView.class);
    target.confirm_btn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", AsyncButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailSelcetActivity target = this.target;
    // target is set to null before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_all_price = null;
    target.rv_price_display = null;
    target.rv_room_display = null;
    target.confirm_btn = null;
  }
}
