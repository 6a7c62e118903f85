/*
 * Animates this layout's own height between zero and a remembered full height to collapse and
 * expand it. The full height is captured once, in a runnable posted after the first layout pass. A
 * layout that starts collapsed shrinks there with a near-instant animation. collapse, expand and
 * toggle set the expanded flag and start the animation, and of these only toggle notifies the
 * listener.
 */
package com.oblabex.renter.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 扩展收展容器
 *
 */
public class ExpandLayout extends RelativeLayout {

    /**
     * Always this layout itself, so the animation resizes the very view whose layout params it
     * edits.
     */
    private View contentView;
    /**
     * Full height to expand to; zero until the posted measurement runs, and changed after that
     * only by resetHeight.
     */
    private int contentHeight;
    private boolean expanded;
    private boolean initialized;
    private long animationDuration;
    private ExpandListener listener;

    public interface ExpandListener {
        void onExpandChanged(boolean expanded);
    }

    public void setListener(ExpandListener listener) {
        this.listener = listener;
    }

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        contentView = this;
        // Starts expanded. Calling initExpand(false) before the posted runnable runs makes the
        // layout collapse right after it is measured.
        expanded = true;
        animationDuration = 300L;
        measureContent();
        initialized = true;
    }

    /**
     * 是否展开
     */
    public void setExpanded(boolean expaned) {
        this.expanded = expaned;
    }

    /**
     * 设置动画时长
     */
    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    private void measureContent() {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // Skips the capture if a height is already known, e.g. from an earlier resetHeight
                // call.
                if (contentHeight <= 0) {
                    contentHeight = contentView.getMeasuredHeight();
                    if (expanded == false) {
                        // A 10 ms duration splits into a 5 ms delay and a 5 ms run, so the layout
                        // collapses almost at once.
                        animateHeight(10);
                    }
                }
            }
        });
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Needs layout params to be present, which holds once the view has been added to a parent.
        params.height = height;
        view.requestLayout();
    }

    private void animateHeight(long duration) {
        ValueAnimator animator = null;
        if (expanded) {
            animator = ValueAnimator.ofFloat(0, contentHeight);
        } else {
            animator = ValueAnimator.ofFloat(contentHeight, 0);
        }
        // Half the duration is a start delay and half is animation; e.g. the default 300 ms waits
        // 150 ms, then animates for 150 ms.
        animator.setDuration(duration / 2);
        animator.setStartDelay(duration / 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float height = (float) animator.getAnimatedValue();
                // Each frame truncates the float to whole pixels, writes it into the layout params
                // and requests a new layout.
                setViewHeight(contentView, (int) height);
            }
        });
        animator.start();
    }

    /**
     * 是否展开
     */
    /** Sets the starting state; a collapsed layout shrinks once it has been measured. */
    public void initExpand(boolean expanded) {
        setExpanded(expanded);
    }

    public boolean isExpand() {
        return isExpanded();
    }

    public void toggleExpand() {
        toggle();
    }

    /** Takes the content's present height as the one to collapse from and expand to. */
    public void resetHeight() {
        // Only an expanded layout with a measured height updates it, so calling this while
        // collapsed keeps the old full height.
        if (expanded && contentView.getMeasuredHeight() > 0) {
            contentHeight = contentView.getMeasuredHeight();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 折叠
     */
    public void collapse() {
        expanded = false;
        animateHeight(animationDuration);
    }

    /**
     * 展开
     */
    public void expand() {
        expanded = true;
        animateHeight(animationDuration);
    }

    /**
     * 切换折叠展开
     */
    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
        // The listener gets the new state as soon as the animation has started, not when it ends.
        if (listener != null) {
            listener.onExpandChanged(expanded);
        }
    }

    /**
     * 显示
     */
    public void show() {
        // Only changes visibility; a collapsed layout keeps its zero height.
        setVisibility(VISIBLE);
    }

}
