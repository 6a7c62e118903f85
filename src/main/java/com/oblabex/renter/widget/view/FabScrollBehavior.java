/*
 * Slides a FloatingActionButton below the screen edge while content scrolls one way, and back to
 * its resting position when it scrolls the other. Both the pre-scroll and the scroll callbacks
 * compare the sign of the vertical delta with isVisible. hide and show animate translationY and
 * update isVisible only when their animation ends.
 */
package com.oblabex.renter.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabScrollBehavior extends FloatingActionButton.Behavior {
  /**
   * Starts true; it changes only in onAnimationEnd, so during a running slide it still holds the
   * previous state.
   */
  private boolean isVisible;
  private Interpolator interpolator;

  public FabScrollBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    isVisible = true;
    interpolator = new LinearOutSlowInInterpolator();
  }

  /**
   * Hides the FAB with an animation
   */
  private void hide(final FloatingActionButton fab) {
    // Moves the button down by its height plus its bottom margin so it clears the edge: 56 px with
    // a 16 px margin gives 72.
    fab.animate()
        .translationY(fab.getHeight() + getBottomMargin(fab))
        .setInterpolator(interpolator)
        .setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            isVisible = false;
          }
        })
        .start();
  }

  private void show(final FloatingActionButton fab) {
    fab.animate()
        .translationY(0)
        .setInterpolator(interpolator)
        .setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            isVisible = true;
          }
        })
        .start();
  }


  private int getBottomMargin(View view) {
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    // Layout params without margins count as a margin of zero.
    if (lp instanceof ViewGroup.MarginLayoutParams) {
      return ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
    } else {
      return 0;
    }
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View target,
                                int dx, int dy, int[] consumed) {
    super.onNestedPreScroll(coordinatorLayout, fab, target, dx, dy, consumed);
    // dy is the distance requested before the scrolling view consumes any of it, so the button can
    // react even when the content cannot move.
    if (dy > 0 && isVisible) {
      hide(fab);
    } else if (dy < 0 && !isVisible) {
      show(fab);
    }
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View target,
                             int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    // A consumed distance of zero leaves the button where it is.
    if (dyConsumed > 0 && isVisible) {
      hide(fab);
    } else if (dyConsumed < 0 && !isVisible) {
      show(fab);
    }
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View directTargetChild, View target, int nestedScrollAxes) {
    // react to vertical scrolling
    return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, fab, directTargetChild, target, nestedScrollAxes);
  }
}
