/*
 * Looks up the eight views of a route-plan card inside its inflated item layout and stores them in
 * the view holder's fields, then clears those fields again on unbind. The constructor runs first
 * with the holder and its root view, and unbind may be called once after it.
 */
package com.oblabex.renter.maps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.maps.R;

public class RoutePlanAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RoutePlanAdapter.ItemViewHolder target;

  @UiThread
  public RoutePlanAdapter$ItemViewHolder_ViewBinding(RoutePlanAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so a constructed holder has no null view fields.
    target.cardViewRoot = Utils.findRequiredViewAsType(source, R.id.card_view_root, "field 'cardViewRoot'", CardView.class);
    target.btnHide = Utils.findRequiredViewAsType(source, R.id.btn_hide, "field 'btnHide'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
    target.layoutDetails = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'layoutDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePlanAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewRoot = null;
    target.btnHide = null;
    target.title = null;
    target.time = null;
    target.tvDetails = null;
    target.line = null;
    target.svRoot = null;
    target.layoutDetails = null;
  }
}
