package com.oblabex.renter.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds exactly two children, a header and content. The content's height is animated between 0 and
 * its measured height.
 */
public class ExpandCollapseLayoutExt extends LinearLayout {
    public static final String TAG = ExpandCollapseLayoutExt.class.getSimpleName();

    private View headerView, contentView;
    ObjectAnimator expandCollapseAnimator;
    int type = 0;
    Context mContext;
    int contentViewHeight;

    public ExpandCollapseLayoutExt(Context context) {
        this(context, null);
    }

    public ExpandCollapseLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        this.setWillNotDraw(false);
        this.setOrientation(VERTICAL);
    }

    /**
     * Cancels any running animator first, so two animators are never writing the same height.
     */
    public void collapseAnimation(final View view) {
        requestLayout();
        if (expandCollapseAnimator != null) {
            expandCollapseAnimator.removeAllListeners();
            expandCollapseAnimator.cancel();
        }

        // Shown first so the shrink is visible. At the end the height is 0, but the view stays
        // VISIBLE.
        contentView.setVisibility(View.VISIBLE);

        // The property name only drives the animated value from 1 to 0. The height is set in the
        // update listener.
        expandCollapseAnimator = ObjectAnimator.ofFloat(view, "collapse", 1, 0).setDuration(300);
        expandCollapseAnimator.start();
        expandCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override

            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // For example, with contentViewHeight 400, an animated value of 0.5 sets the
                // height to 200.
                view.getLayoutParams().height = (int) (value * contentViewHeight);
                requestLayout();
            }
        });

    }

    public void expandAnimation(final View view) {

        if (expandCollapseAnimator != null) {
            expandCollapseAnimator.removeAllListeners();
            expandCollapseAnimator.cancel();
        }

        expandCollapseAnimator = ObjectAnimator.ofFloat(view, "expand", 0, 1).setDuration(300);
        expandCollapseAnimator.start();
        expandCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override

            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // GONE is cleared on the first frame, so the content grows from a small height
                // instead of popping in at full size.
                view.getLayoutParams().height = (int) (value * contentViewHeight);
                if (view.getVisibility() == GONE) {
                    view.setVisibility(VISIBLE);
                }
                requestLayout();
            }
        });

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any child count other than two throws at inflation. The content starts GONE, which means
        // collapsed.
        if (2 != getChildCount()) {
            throw new RuntimeException("this layout need only two child!");
        } else {
            headerView = this.getChildAt(0);
            contentView = this.getChildAt(1);
            contentView.setVisibility(GONE);
        }

    }

    /**
     * 测量大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured only once and cached, while contentViewHeight is still 0. Later changes to the
        // content do not change the animated target height.
        if (contentViewHeight == 0) {
            View contentDiv = getChildAt(1);
            LayoutParams p = (LayoutParams) contentDiv
                    .getLayoutParams();
            final int verticalMargins = p.topMargin + p.bottomMargin;
            final int horizontalMargins = p.leftMargin + p.rightMargin;
            final int childWidthMeasureSpec = getChildMeasureSpec(
                    widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + horizontalMargins,
                    p.width);
            final int childHeightMeasureSpec = getChildMeasureSpec(
                    heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + verticalMargins,
                    p.height);
            // The content is measured directly, so its full height is known even while it is GONE.
            contentDiv.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            contentViewHeight = contentDiv.getMeasuredHeight();
        }
    }


    public void toggle(boolean isExpand) {
        if (isExpand) {
            expandAnimation(contentView);
            // type records the last requested state, 1 for expanded and 0 for collapsed. It is set
            // as soon as the animation starts.
            type = 1;
        } else {
            collapseAnimation(contentView);
            type = 0;
        }
    }

    /** toggle under the name the financing forms call it by. */
    public void setExpanded(boolean isExpand) {
        toggle(isExpand);
    }
}
