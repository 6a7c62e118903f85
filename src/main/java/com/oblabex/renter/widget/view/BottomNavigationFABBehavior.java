package com.oblabex.renter.widget.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.oblabex.renter.base.utils.AppUtil;

/**
 * Behavior for a {@link FloatingActionButton} to move itself in
 * relation to a {@link BottomNavigationView} or a Snackbar
 */
public class BottomNavigationFABBehavior extends CoordinatorLayout.Behavior<View> {

  private long lastSnackbarTime = 0;

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    // Both dependency types are registered so onDependentViewChanged fires for Snackbar and bottom
    // navigation moves.
    if (dependency != null && dependency instanceof Snackbar.SnackbarLayout) {
      return true;
    }
    if (dependency != null && dependency instanceof BottomNavigationView) {
      return true;
    }
    return super.layoutDependsOn(parent, child, dependency);
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

    updateFabPosition(child, dependency);

    return super.onDependentViewChanged(parent, child, dependency);
  }


  private void updateFabPosition(View fab, View dependency) {
    if (fab != null && dependency != null && dependency instanceof Snackbar.SnackbarLayout) {
      // Recorded so the bottom navigation branch can drop updates arriving within 30 ms.
      lastSnackbarTime = System.currentTimeMillis();

      // The fab must have MarginLayoutParams; any other type throws ClassCastException on this
      // cast.
      int base = ((ViewGroup.MarginLayoutParams) fab.getLayoutParams()).bottomMargin;
      // The fab's bottom is placed its bottom margin above the Snackbar's top: Snackbar y 1800 and
      // margin 16 give a bottom edge at 1784.
      float translationY = dependency.getY() - base - fab.getHeight();
      fab.setY(translationY);
    } else if (fab != null && dependency != null && dependency instanceof BottomNavigationView) {
      // ignore bottom navigation updates right after a Snackbar moved the view
      if (System.currentTimeMillis() - lastSnackbarTime < 30) {
        return;
      }

      int base = ((ViewGroup.MarginLayoutParams) fab.getLayoutParams()).bottomMargin;
      // Before Android 5 the status bar height is added to the offset.
      if (!AppUtil.isAndroid5()) {
        base += AppUtil.getStatusBarHeight(dependency.getContext());
      }
      float translationY = dependency.getY() - base - fab.getHeight();
      if (fab instanceof FloatingActionButton) {
        fab.setY(translationY);
      } else {
        // Views other than FloatingActionButton are lifted by the navigation view's elevation as
        // well, on Android 5 and up only.
        fab.setY(translationY - (AppUtil.isAndroid5() ? dependency.getElevation() : 0));
      }
    }
  }
}
