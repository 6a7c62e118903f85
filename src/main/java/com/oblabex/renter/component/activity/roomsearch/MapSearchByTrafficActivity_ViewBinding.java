/*
 * Binds a MapSearchByTrafficActivity's twenty views plus three colours and one pixel size. The
 * constructor looks up each required view by id with a type check and assigns it to the target. It
 * then reads the colour and dimension resources through the source view's context. unbind() may
 * run once: it nulls this binding's target first, then every view field, so a second call throws.
 * The colour and size fields keep their values after unbind(), since they are plain ints.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.MyViewPager;
import com.oblabex.renter.common.widget.SegmentedSeekBar;
import com.oblabex.renter.room.widget.reveal.RevealFrameLayout;
import com.oblabex.renter.widget.SlidingUpPanelLayout;

/**
 * Assigns the views, colours and the subway list width of a MapSearchByTrafficActivity (what
 * MapSearchByTrafficActivity$$ViewBinder did for the older ButterKnife).
 */
public class MapSearchByTrafficActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null means the bindings are already cleared.
   */
  private MapSearchByTrafficActivity target;

  @UiThread
  public MapSearchByTrafficActivity_ViewBinding(MapSearchByTrafficActivity target, View source) {
    this.target = target;

    // Lookups run in this order. A missing id or a wrong view type throws at that line, leaving
    // the earlier fields set and the later ones unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchAction = Utils.findRequiredViewAsType(source, R.id.search_action, "field 'searchAction'", AppCompatEditText.class);
    target.sg = Utils.findRequiredViewAsType(source, R.id.sg, "field 'sg'", RecyclerView.class);
    target.ssbTime = Utils.findRequiredViewAsType(source, R.id.ssb_time, "field 'ssbTime'", SegmentedSeekBar.class);
    target.searchTongQinConfirm = Utils.findRequiredViewAsType(source, R.id.btn_search_gs_confirm, "field 'searchTongQinConfirm'", Button.class);
    target.cardSGs = Utils.findRequiredViewAsType(source, R.id.card_gs, "field 'cardSGs'", CardView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tilte = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tilte'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    target.noimage = Utils.findRequiredViewAsType(source, R.id.img_nohouse, "field 'noimage'", ImageView.class);
    // The id name and the field type differ here. The lookup only checks that the view at
    // R.id.img_loading is a ContentLoadingProgressBar, so the layout must declare that class.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mProgressBar'", ContentLoadingProgressBar.class);
    target.slideUp = Utils.findRequiredViewAsType(source, R.id.slide_up, "field 'slideUp'", LinearLayout.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", FrameLayout.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.subwaysRv = Utils.findRequiredViewAsType(source, R.id.rv_subways, "field 'subwaysRv'", RecyclerView.class);
    target.cardSubways = Utils.findRequiredViewAsType(source, R.id.card_subways, "field 'cardSubways'", CardView.class);
    // The layout must declare this view as the app's RevealFrameLayout, not a plain FrameLayout,
    // or the type check throws.
    target.revealSubway = Utils.findRequiredViewAsType(source, R.id.revealSubway, "field 'revealSubway'", RevealFrameLayout.class);
    target.buslineBtn = Utils.findRequiredViewAsType(source, R.id.btn_busline, "field 'buslineBtn'", RadioButton.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);

    Context context = source.getContext();
    // All four resource values are read once at bind time; later theme or configuration changes do
    // not update them.
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.strokeColor = ContextCompat.getColor(context, R.color.blue_light);
    target.circleColor = ContextCompat.getColor(context, R.color.blue_light_alpha);
    // getDimensionPixelSize converts the dimension to whole pixels for the current density. For
    // example, 120dp at density 2.0 gives 240. A non-zero size is never rounded down to 0.
    target.subwayWidth = context.getResources().getDimensionPixelSize(R.dimen.width_subways);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchByTrafficActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first makes any second unbind() fail fast at the check
    // above.
    this.target = null;

    // Only view fields are cleared; colorPrimary, strokeColor, circleColor and subwayWidth stay as
    // bound.
    target.toolbar = null;
    target.searchAction = null;
    target.sg = null;
    target.ssbTime = null;
    target.searchTongQinConfirm = null;
    target.cardSGs = null;
    target.mMapView = null;
    target.tilte = null;
    target.list = null;
    target.pager = null;
    target.noimage = null;
    target.mProgressBar = null;
    target.slideUp = null;
    target.dragView = null;
    target.slidingUpPanelLayout = null;
    target.subwaysRv = null;
    target.cardSubways = null;
    target.revealSubway = null;
    target.buslineBtn = null;
    target.fab = null;
  }
}
