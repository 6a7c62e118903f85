/*
 * Fills HomeFragment's view fields, two click handlers and two colour fields from an inflated
 * layout, and clears the view fields again on unbind. bind looks up each view by id through the
 * Finder, casts it to the field's type and assigns it. unbind nulls the same ten view fields, so
 * the fragment keeps no views once its view is torn down.
 */
package com.oblabex.renter.component.fragment.home;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView call replaces it before the
    // cast or listener that uses it.
    View view;
    // The description string names the field, so an id missing from the layout fails with a
    // message naming the target member; every id listed here must therefore exist in
    // fragment_home.
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.vp_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.srl_home, "field 'srlHome'");
    target.srlHome = finder.castView(view, R.id.srl_home, "field 'srlHome'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fragment_home_parent, "field 'fragmentHomeParent'");
    target.fragmentHomeParent = finder.castView(view, R.id.fragment_home_parent, "field 'fragmentHomeParent'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout_functions, "field 'layoutFunctions'");
    target.layoutFunctions = finder.castView(view, R.id.layout_functions, "field 'layoutFunctions'");
    view = finder.findRequiredView(source, R.id.layout_roomlist, "field 'layoutRoomlist'");
    target.layoutRoomlist = finder.castView(view, R.id.layout_roomlist, "field 'layoutRoomlist'");
    view = finder.findRequiredView(source, R.id.img_banner, "field 'imgBanner'");
    target.imgBanner = finder.castView(view, R.id.img_banner, "field 'imgBanner'");
    view = finder.findRequiredView(source, R.id.layout_placeholder_func, "field 'layoutPlaceholderFunc'");
    target.layoutPlaceholderFunc = finder.castView(view, R.id.layout_placeholder_func, "field 'layoutPlaceholderFunc'");
    view = finder.findRequiredView(source, R.id.layout_banner, "field 'layoutBanner'");
    target.layoutBanner = finder.castView(view, R.id.layout_banner, "field 'layoutBanner'");
    // title_content is only looked up to attach a listener, so it gets no field and is not cleared
    // in unbind.
    view = finder.findRequiredView(source, R.id.title_content, "method 'clickTitle'");
    // DebouncingOnClickListener forwards a click to doClick but ignores repeat clicks in quick
    // succession, so a double tap does not run clickTitle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_search, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    // Colours are read once at bind time from the resources of the context the finder gives for
    // the source.
    Resources res = finder.getContext(source).getResources();
    target.colorPrimary = res.getColor(R.color.colorPrimary);
    target.colorPrimaryDark = res.getColor(R.color.colorPrimaryDark);
  }

  @Override
  public void unbind(T target) {
    target.banner = null;
    target.srlHome = null;
    target.toolbar = null;
    target.fragmentHomeParent = null;
    target.title = null;
    target.layoutFunctions = null;
    target.layoutRoomlist = null;
    target.imgBanner = null;
    target.layoutPlaceholderFunc = null;
    target.layoutBanner = null;
  }
}
