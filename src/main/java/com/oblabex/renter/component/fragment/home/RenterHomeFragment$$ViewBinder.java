/*
 * Connects RenterHomeFragment to its inflated layout for ButterKnife. bind finds each required
 * view by id inside source, casts it to the type of the target field and stores it. It then puts
 * debouncing click listeners on six views, and each one forwards to one of the fragment's click
 * methods. The fields and click methods have package access, so this class, which is in the same
 * package, can reach them. unbind only nulls the thirteen view fields and leaves the listeners
 * attached to the views.
 */
package com.oblabex.renter.component.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class RenterHomeFragment$$ViewBinder<T extends RenterHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. In each call the quoted text names the field or method
    // that ButterKnife puts in its error when that id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.ns_home, "field 'nsHome'");
    target.nsHome = finder.castView(view, R.id.ns_home, "field 'nsHome'");
    view = finder.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    // statusbar is declared as a plain View, so the found view is stored without a cast.
    target.statusbar = view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    // layout_head is both a bound field and a click target, so the same view is stored first and
    // then gets a listener.
    view = finder.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'clickHead'");
    target.layoutHead = finder.castView(view, R.id.layout_head, "field 'layoutHead'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a fast double tap calls clickHead only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHead();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zd, "field 'tvZd'");
    target.tvZd = finder.castView(view, R.id.tv_zd, "field 'tvZd'");
    view = finder.findRequiredView(source, R.id.tv_zd_desc, "field 'tvZdDesc'");
    target.tvZdDesc = finder.castView(view, R.id.tv_zd_desc, "field 'tvZdDesc'");
    view = finder.findRequiredView(source, R.id.tv_dd, "field 'tvDd'");
    target.tvDd = finder.castView(view, R.id.tv_dd, "field 'tvDd'");
    view = finder.findRequiredView(source, R.id.tv_dd_desc, "field 'tvDdDesc'");
    target.tvDdDesc = finder.castView(view, R.id.tv_dd_desc, "field 'tvDdDesc'");
    view = finder.findRequiredView(source, R.id.tv_qb, "field 'tvQb'");
    target.tvQb = finder.castView(view, R.id.tv_qb, "field 'tvQb'");
    view = finder.findRequiredView(source, R.id.tv_qb_desc, "field 'tvQbDesc'");
    target.tvQbDesc = finder.castView(view, R.id.tv_qb_desc, "field 'tvQbDesc'");
    view = finder.findRequiredView(source, R.id.tv_sh, "field 'tvSh'");
    target.tvSh = finder.castView(view, R.id.tv_sh, "field 'tvSh'");
    view = finder.findRequiredView(source, R.id.tv_sh_desc, "field 'tvShDesc'");
    target.tvShDesc = finder.castView(view, R.id.tv_sh_desc, "field 'tvShDesc'");
    // menu has a click method but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.menu, "method 'clickMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_zd, "method 'clickZd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZd();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_dd, "method 'clickDd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDd();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_qb, "method 'clickQb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQb();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sh, "method 'clickSh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSh();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the old view hierarchy. Fragment code that runs
    // after onDestroyView finds these fields null.
    target.nsHome = null;
    target.statusbar = null;
    target.ivHead = null;
    target.tvHead = null;
    target.layoutHead = null;
    target.tvZd = null;
    target.tvZdDesc = null;
    target.tvDd = null;
    target.tvDdDesc = null;
    target.tvQb = null;
    target.tvQbDesc = null;
    target.tvSh = null;
    target.tvShDesc = null;
  }
}
