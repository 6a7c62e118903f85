/*
 * Binds NewHomeActivity's coordinator layout, bottom navigation bar and pager fields to views by
 * ID, and reads three color resources into int fields. unbind nulls only the three view fields;
 * the color ints keep their values.
 */
package com.oblabex.renter.component.activity.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.MyViewPager;

public class NewHomeActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.home.NewHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'bottomNavigationView'");
    target.bottomNavigationView = finder.castView(view, R.id.navigation, "field 'bottomNavigationView'");
    view = finder.findRequiredView(source, R.id.homePager, "field 'homePager'");
    target.homePager = finder.castView(view, R.id.homePager, "field 'homePager'");
    // The colors come from the Context of the same source the views were found in, so for an
    // activity they resolve against that activity's resources.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.colorPrimaryDark = res.getColor(R.color.colorPrimaryDark);
    target.colorPrimary = res.getColor(R.color.colorPrimary);
    target.transparentLightColor = res.getColor(R.color.transparent_light);
  }

  @Override public void unbind(T target) {
    target.parent = null;
    target.bottomNavigationView = null;
    target.homePager = null;
  }
}
