/*
 * Binds WishListFragment's six view fields to views looked up by resource ID in the given source,
 * and clears them again on unbind. bind looks up each ID as a required view and casts it to the
 * field's declared type. For the tv_room_clear view it also attaches a click listener that calls
 * the fragment's clearAll. unbind only nulls the six fields and removes no listener.
 */
package com.oblabex.renter.component.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class WishListFragment$$ViewBinder<T extends WishListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each description string passed along names the
    // target field, and for tv_room_clear also the click method.
    View view;
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = (LinearLayout) finder.castView(view, R.id.parent, "field 'parent'");
    view = finder.findRequiredView(source, R.id.rv_wishes, "field 'rvWishes'");
    target.rvWishes = (RecyclerView) finder.castView(view, R.id.rv_wishes, "field 'rvWishes'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_room_count, "field 'tvRoomCount'");
    target.tvRoomCount = (TextView) finder.castView(view, R.id.tv_room_count, "field 'tvRoomCount'");
    view = finder.findRequiredView(source, R.id.tv_room_clear, "field 'tvRoomClear' and method 'clearAll'");
    target.tvRoomClear = (AppCompatButton) finder.castView(view, R.id.tv_room_clear, "field 'tvRoomClear'");
    // A debouncing listener is used so that rapid repeated taps on the clear button do not run
    // clearAll several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearAll();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    target.layoutHeader = (RelativeLayout) finder.castView(view, R.id.layout_header, "field 'layoutHeader'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the fragment outlive its view without holding the old views;
    // WishListFragment reaches this through ButterKnife.unbind in onDestroyView.
    target.parent = null;
    target.rvWishes = null;
    target.swipeRefreshLayout = null;
    target.tvRoomCount = null;
    target.tvRoomClear = null;
    target.layoutHeader = null;
  }
}
