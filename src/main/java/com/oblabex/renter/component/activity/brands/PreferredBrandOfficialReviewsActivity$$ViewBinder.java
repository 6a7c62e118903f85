/*
 * Wires the views of the official-review screen's layout into the activity's fields and clears
 * them again. bind looks up each view by resource id, casts it to the field's type and stores it
 * on the target; it also attaches the click handler for the go-to-brand-home text. unbind sets the
 * same twelve fields back to null. bind must run before any of those fields are read, and after
 * unbind they are all null.
 */
package com.oblabex.renter.component.activity.brands;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class PreferredBrandOfficialReviewsActivity$$ViewBinder<T extends PreferredBrandOfficialReviewsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here with the
   * quoted description in the error, rather than leaving a null field. castView then converts the
   * view to the declared field type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_official_reviews, "field 'imageOfficialReviews'");
    target.imageOfficialReviews = finder.castView(view, R.id.image_official_reviews, "field 'imageOfficialReviews'");
    view = finder.findRequiredView(source, R.id.tv_count_scan, "field 'tvCountScan'");
    target.tvCountScan = finder.castView(view, R.id.tv_count_scan, "field 'tvCountScan'");
    // This one view is both stored in a field and given a click listener, so its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_go_brand_home, "field 'tvGoBrandHome' and method 'onClick'");
    target.tvGoBrandHome = finder.castView(view, R.id.tv_go_brand_home, "field 'tvGoBrandHome'");
    // The debouncing listener collapses rapid repeated taps into one call; the clicked view is
    // dropped because target.onClick takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
    target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
    view = finder.findRequiredView(source, R.id.webview_content, "field 'webviewContent'");
    target.webviewContent = finder.castView(view, R.id.webview_content, "field 'webviewContent'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.fl_head_content, "field 'flHeadContent'");
    target.flHeadContent = finder.castView(view, R.id.fl_head_content, "field 'flHeadContent'");
  }

  /**
   * Clears only the field references; the click listener set in bind stays attached to the view
   * itself.
   */
  @Override
  public void unbind(T target) {
    target.imageOfficialReviews = null;
    target.tvCountScan = null;
    target.tvGoBrandHome = null;
    target.toolBar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.nsv = null;
    target.parent = null;
    target.webviewContent = null;
    target.tvToolbarTitle = null;
    target.flHeadContent = null;
  }
}
