/*
 * Connects WishFragment's bound fields to the views of its inflated layout and routes the
 * footprint button's clicks to goFootprint through a debouncing listener. unbind reverses this
 * once: it nulls the three fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class WishFragment_ViewBinding implements Unbinder {
  private WishFragment target;

  private View footprintView;

  @UiThread
  public WishFragment_ViewBinding(final WishFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing. The same view serves both the btnFootprint
    // field and the click binding, and it is kept in footprintView so that unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_footprint, "field 'btnFootprint' and method 'goFootprint'");
    target.btnFootprint = Utils.castView(view, R.id.btn_footprint, "field 'btnFootprint'", Button.class);
    footprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFootprint();
      }
    });
    target.listWish = Utils.findRequiredViewAsType(source, R.id.list_wish, "field 'listWish'", RecyclerView.class);
    target.llRoomRecommend = Utils.findRequiredViewAsType(source, R.id.ll_room_recommend, "field 'llRoomRecommend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFootprint = null;
    target.listWish = null;
    target.llRoomRecommend = null;

    footprintView.setOnClickListener(null);
    footprintView = null;
  }
}
