/*
 * Fades and scales a child view out or in, depending on how far the AppBarLayout it is anchored to
 * has collapsed. CoordinatorLayout calls onDependentViewChanged when a dependency changes, and for
 * an app bar this runs updateAnchorVisibility. That method reads the bar's rectangle in parent
 * coordinates and its minimum visible height, then calls hide or show. isHiding and isShowing stay
 * true while their animation runs, so a repeated call in the same direction does not restart it.
 */
package com.oblabex.renter.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppBarAnchorBehavior extends CoordinatorLayout.Behavior<View> {
    private String tag = getClass().getSimpleName();
    private Rect tempRect;
    private VisibilityListener visibilityListener;

    private boolean isHiding;
    private boolean isShowing;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public AppBarAnchorBehavior() {
    }

    public AppBarAnchorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void hide(final View v) {
        // isHiding only becomes true once the animator reports that it has started.
        if (isHiding) return;

        if (Build.VERSION.SDK_INT < 19) {
            // Puts the pivot at the view's centre, so the scale shrinks toward the middle: a 200
            // px wide view gets pivotX 100.
            v.setPivotX(v.getWidth() >> 1);
            v.setPivotY(v.getHeight() >> 1);
        }

        v.animate().alpha(0).scaleX(0).scaleY(0).setInterpolator(new FastOutLinearInInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isHiding = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isHiding = false;
            }
        }).start();
    }

    private void show(final View v) {
        if (isShowing) return;

        v.animate().alpha(1).scaleX(1).scaleY(1).setInterpolator(new FastOutLinearInInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShowing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowing = false;
            }
        }).start();
    }

    private boolean updateAnchorVisibility(CoordinatorLayout parent, AppBarLayout appBarLayout, View child) {
        int id = appBarLayout.getId();
        // Only reacts when the child is anchored to this exact app bar; otherwise nothing changes
        // and false is returned.
        if (((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getAnchorId() != id) {
            return false;
        }

        // isShown is false when the view or any ancestor is not visible, and such children are
        // left as they are.
        if (!child.isShown()) {
            return false;
        }

        // Created on first use and reused afterwards, so repeated layout passes do not allocate a
        // new Rect each time.
        if (tempRect == null) {
            tempRect = new Rect();
        }
        Rect rect = tempRect;

        // The needed helpers are not public, so they are looked up by reflection
        int minHeight = 0;
        try {
            Class<?> viewGroupUtilClass = Class.forName("androidx.coordinatorlayout.widget.ViewGroupUtils");
            Class<?> appBarLayoutClass = Class.forName("com.google.android.material.appbar.AppBarLayout");

            Method getDescendantRectMethod = viewGroupUtilClass.getDeclaredMethod("getDescendantRect",
                    ViewGroup.class, View.class, Rect.class);
            getDescendantRectMethod.setAccessible(true);
            // Fills rect with the app bar's bounds in the parent's coordinates; the method is
            // static, so Method.invoke ignores the class object passed as receiver.
            getDescendantRectMethod.invoke(viewGroupUtilClass, parent, appBarLayout, rect);

            Method getMinimumHeightForVisibleOverlappingContentMethod = appBarLayoutClass.getDeclaredMethod("getMinimumHeightForVisibleOverlappingContent");
            getMinimumHeightForVisibleOverlappingContentMethod.setAccessible(true);
            // The boxed Integer result is unboxed by the cast.
            minHeight = (int) getMinimumHeightForVisibleOverlappingContentMethod.invoke(appBarLayout);

        } catch (ClassNotFoundException e) {
            // Any reflection failure is logged and returns false, leaving the child's visibility
            // unchanged.
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }

        // The listener is told only when a non-zero minimum height was found, and it receives true
        // when the bar's bottom lies above that height.
        if (minHeight != 0 && visibilityListener != null) {
            visibilityListener.onVisibilityChanged(rect.bottom > minHeight);
        }

        // A bottom equal to the minimum counts as collapsed: with minHeight 56, a bottom of 56
        // hides the child and 57 shows it.
        if (rect.bottom <= minHeight) {
            hide(child);
        } else {
            show(child);
        }

        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        String message = "onDependentViewChanged: " + child + ",dependency=" + dependency;

        // Other kinds of dependency go straight to the default behaviour.
        if (dependency instanceof AppBarLayout) {
            updateAnchorVisibility(parent, (AppBarLayout) dependency, child);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

}
