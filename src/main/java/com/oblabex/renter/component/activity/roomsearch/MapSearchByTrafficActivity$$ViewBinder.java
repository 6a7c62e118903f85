/*
 * Binds MapSearchByTrafficActivity's views and resource values. bind looks up each required view
 * id in the source and casts it to the type of its target field, in a fixed order. The
 * view-binding steps do not depend on each other's results. After the views, it reads three
 * colours and one dimension from the source context's resources. unbind sets only the twenty view
 * fields back to null. colorPrimary, strokeColor, circleColor and subwayWidth keep their values,
 * since they hold numbers rather than views. Each message string names the field, for the error
 * raised when that id is missing.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class MapSearchByTrafficActivity$$ViewBinder<T extends MapSearchByTrafficActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_action, "field 'searchAction'");
    target.searchAction = finder.castView(view, R.id.search_action, "field 'searchAction'");
    view = finder.findRequiredView(source, R.id.sg, "field 'sg'");
    target.sg = finder.castView(view, R.id.sg, "field 'sg'");
    view = finder.findRequiredView(source, R.id.ssb_time, "field 'ssbTime'");
    target.ssbTime = finder.castView(view, R.id.ssb_time, "field 'ssbTime'");
    // The view btn_search_gs_confirm fills searchTongQinConfirm, and card_gs fills cardSGs; ids
    // and field names differ, so match them by these pairs.
    view = finder.findRequiredView(source, R.id.btn_search_gs_confirm, "field 'searchTongQinConfirm'");
    target.searchTongQinConfirm = finder.castView(view, R.id.btn_search_gs_confirm, "field 'searchTongQinConfirm'");
    view = finder.findRequiredView(source, R.id.card_gs, "field 'cardSGs'");
    target.cardSGs = finder.castView(view, R.id.card_gs, "field 'cardSGs'");
    // The map view with id bmapView is bound to mMapView.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tilte'");
    target.tilte = finder.castView(view, R.id.tv_title, "field 'tilte'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.img_nohouse, "field 'noimage'");
    target.noimage = finder.castView(view, R.id.img_nohouse, "field 'noimage'");
    // The view with id img_loading is bound to mProgressBar.
    view = finder.findRequiredView(source, R.id.img_loading, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.img_loading, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.slide_up, "field 'slideUp'");
    target.slideUp = finder.castView(view, R.id.slide_up, "field 'slideUp'");
    view = finder.findRequiredView(source, R.id.dragView, "field 'dragView'");
    target.dragView = finder.castView(view, R.id.dragView, "field 'dragView'");
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'");
    target.slidingUpPanelLayout = finder.castView(view, R.id.sliding_layout, "field 'slidingUpPanelLayout'");
    view = finder.findRequiredView(source, R.id.rv_subways, "field 'subwaysRv'");
    target.subwaysRv = finder.castView(view, R.id.rv_subways, "field 'subwaysRv'");
    view = finder.findRequiredView(source, R.id.card_subways, "field 'cardSubways'");
    target.cardSubways = finder.castView(view, R.id.card_subways, "field 'cardSubways'");
    view = finder.findRequiredView(source, R.id.revealSubway, "field 'revealSubway'");
    target.revealSubway = finder.castView(view, R.id.revealSubway, "field 'revealSubway'");
    view = finder.findRequiredView(source, R.id.btn_busline, "field 'buslineBtn'");
    target.buslineBtn = finder.castView(view, R.id.btn_busline, "field 'buslineBtn'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // The resources come from the source's context. subwayWidth is a whole number of pixels for
    // that display, because getDimensionPixelSize rounds the width_subways dimension.
    Resources resources = finder.getContext(source).getResources();
    target.colorPrimary = resources.getColor(R.color.colorPrimary);
    target.strokeColor = resources.getColor(R.color.blue_light);
    target.circleColor = resources.getColor(R.color.blue_light_alpha);
    target.subwayWidth = resources.getDimensionPixelSize(R.dimen.width_subways);
  }

  /**
   * Only view fields are reset; the three colours and subwayWidth remain set after unbind.
   */
  @Override
  public void unbind(final T target) {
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
