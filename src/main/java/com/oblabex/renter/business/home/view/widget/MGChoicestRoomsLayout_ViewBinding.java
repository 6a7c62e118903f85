/*
 * Binds MGChoicestRoomsLayout's title, 'more' text and room list by id, and routes clicks on the
 * title and the 'more' text to onBrokerRoomsMoreClicked. The constructor keeps references to both
 * clickable views so that unbind can remove their listeners. unbind then nulls the target's
 * fields, and a second call throws.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MGChoicestRoomsLayout_ViewBinding implements Unbinder {
  private MGChoicestRoomsLayout target;

  /**
   * Kept so that unbind can detach this view's click listener.
   */
  private View titleView;

  private View moreView;

  @UiThread
  public MGChoicestRoomsLayout_ViewBinding(final MGChoicestRoomsLayout target, View source) {
    this.target = target;

    View view;
    // The title is both a bound field and a click source. It is therefore found as a plain view,
    // then cast and stored.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onBrokerRoomsMoreClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which limits
    // repeated navigation from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBrokerRoomsMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onBrokerRoomsMoreClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBrokerRoomsMoreClicked();
      }
    });
    // The list has no click handler, so it is bound with a single typed lookup.
    target.rcvRooms = Utils.findRequiredViewAsType(source, R.id.rcvRooms, "field 'rcvRooms'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGChoicestRoomsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.rcvRooms = null;

    // Removing the listeners stops clicks on these views from reaching the layout after it has
    // been unbound.
    titleView.setOnClickListener(null);
    titleView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
