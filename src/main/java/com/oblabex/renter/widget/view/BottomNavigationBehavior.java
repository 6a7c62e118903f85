/*
 * Slides a bottom view down out of sight when content scrolls one way and back up when it scrolls
 * the other. It also keeps an open Snackbar's bottom margin equal to the part of the view still on
 * screen. onNestedScroll turns the sign of dyConsumed into a direction, and onScrollDirection
 * flips isHidden and asks animateTranslation for a translationY of 0 or the view's height. Below
 * API 19 each move builds a new ObjectAnimator that also updates the Snackbar margin on every
 * frame; from API 19 one ViewPropertyAnimatorCompat is reused.
 */
package com.oblabex.renter.widget.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Hides / shows the bottom view on vertical scrolling and keeps a Snackbar above it.
 */

@SuppressWarnings("unused")
public class BottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    private static final Interpolator INTERPOLATOR = new LinearOutSlowInInterpolator();
    private ObjectAnimator translationAnimator;
    /**
     * Created lazily on the first move from API 19 and reused for every later move.
     */
    private ViewPropertyAnimatorCompat animatorCompat;
    private boolean isHidden = false;
    /**
     * -1 means no height has been recorded yet; only the first Snackbar's height is kept.
     */
    private int snackbarHeight = -1;
    private TabLayout tabLayout;
    private int tabLayoutId;
    private int scrollOffset = 0;
    private boolean isScrolling = false;
    private float bottomMargin = 0;
    private Snackbar.SnackbarLayout snackbarLayout;
    private float pendingY = 0;
    private float lastY = 0;
    private float lastTranslation = 0;

    private boolean isEnabled = true;

    public BottomNavigationBehavior() {
        super();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animate the translate of the bottom view
     *
     * @param view the bottom view
     */
    private void animateTranslation(final V view, final int translationY, boolean forceStart, boolean forceAnimate) {
        // forceStart lets a caller move the view even while the behaviour is disabled;
        // scroll-driven moves pass false.
        if (!isEnabled && !forceStart)
            return;
        if (Build.VERSION.SDK_INT < 19) {
            // animateLegacy has just assigned translationAnimator, so the start() call below never
            // sees null.
            animateLegacy(view, translationY, forceAnimate);
            this.translationAnimator.start();
        } else {
            animateCompat(view, forceAnimate);
            this.animatorCompat.translationY((float) translationY).start();
        }
    }

    private void animateCompat(final V view, boolean forceAnimate) {
        if (this.animatorCompat == null) {
            this.animatorCompat = ViewCompat.animate(view);
            // When forceAnimate is false the duration is 0, so the view jumps straight to the
            // target.
            this.animatorCompat.setDuration(!forceAnimate ? 0 : 300L);
            this.animatorCompat.setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
                // The update listener is empty, so on this path the Snackbar margin only changes
                // through updateSnackbarMargin.
                @Override
                public void onAnimationUpdate(View v) {
                }
            });
            this.animatorCompat.setInterpolator(INTERPOLATOR);
        } else {
            this.animatorCompat.setDuration(!forceAnimate ? 0 : 300L);
            // Cancelling stops a half-finished slide, so the new translationY animates from
            // wherever the view currently is.
            this.animatorCompat.cancel();
        }
    }

    private void animateLegacy(final V view, final int translationY, boolean forceAnimate) {
        if (this.translationAnimator != null) {
            this.translationAnimator.cancel();
        }
        this.translationAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationY);
        this.translationAnimator.setDuration(forceAnimate ? 300L : 0);
        this.translationAnimator.setInterpolator(INTERPOLATOR);

        this.translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (snackbarLayout != null && snackbarLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    // The margin is the visible height of the view: height 56 with translation 20
                    // gives 36, and when fully hidden (translation 56) it gives 0.
                    BottomNavigationBehavior.this.bottomMargin = (float) view.getMeasuredHeight() - view.getTranslationY();
                    ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) snackbarLayout.getLayoutParams());
                    lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, (int) bottomMargin);
                    snackbarLayout.requestLayout();
                }

            }
        });
    }

    private TabLayout findTabLayout(View view) {
        // An id of 0 means no tab layout is configured; the search only covers the view's own
        // subtree.
        if (tabLayoutId == 0) {
            return null;
        }
        return (TabLayout) view.findViewById(tabLayoutId);
    }


    private void onScrollDirection(V view, int direction) {
        if (!isEnabled) {
            return;
        }
        // -1 shows the bottom view again, 1 hides it
        if (direction == -1 && isHidden) {
            // isHidden changes before the animation runs, so later scroll events in the same
            // direction start no new animation.
            isHidden = false;
            animateTranslation(view, 0, false, true);
        } else if (direction == 1 && !isHidden) {
            isHidden = true;
            animateTranslation(view, view.getHeight(), false, true);
        }
    }

    public void updateSnackbarMargin(View child, View dependency) {
        // Any other dependency is ignored.
        if (dependency != null && dependency instanceof Snackbar.SnackbarLayout) {
            Snackbar.SnackbarLayout s = (Snackbar.SnackbarLayout) dependency;
            snackbarLayout = s;
            if (snackbarHeight == -1) {
                snackbarHeight = dependency.getHeight();
            }

            // Uses the same visible-height formula as the legacy per-frame update, so both paths
            // give the same margin.
            int margin = (int) ((float) child.getMeasuredHeight() - child.getTranslationY());

            if (Build.VERSION.SDK_INT < 21) {
                // Below API 21 there is no elevation, so moving the child to the front of the
                // drawing order keeps it over the Snackbar.
                child.bringToFront();
            }

            if (dependency.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) dependency.getLayoutParams());
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, margin);
                dependency.requestLayout();
            }

        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        // Besides declaring the dependency, this refreshes the Snackbar margin each time
        // CoordinatorLayout checks the pair.
        if (dependency != null && dependency instanceof Snackbar.SnackbarLayout) {
            updateSnackbarMargin(child, dependency);
            return true;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean ret = super.onLayoutChild(parent, child, layoutDirection);
        // The lookup runs after super has laid out the child and is cached once found; a null
        // result is tried again on the next layout.
        if (tabLayout == null && tabLayoutId != View.NO_ID) {
            tabLayout = findTabLayout(child);
        }
        return ret;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V v, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, v, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // showed or hidden by scroll
        if (dyConsumed < 0) {
            onScrollDirection(v, -1);
        } else if (dyConsumed > 0) {
            onScrollDirection(v, 1);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Equality only matches the plain vertical flag; any other combination is left to the
        // superclass.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScrollDirection(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
    }

    @Override
    protected boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int type) {
        // Returning false leaves flings to the scrolling view.
        return false;
    }

    @Override
    public void onNestedScrollDirection(CoordinatorLayout coordinatorLayout, V child, int scrollDirection, int currentOverScroll, int totalOverScroll) {
    }
}
