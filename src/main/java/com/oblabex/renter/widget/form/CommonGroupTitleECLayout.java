/*
 * A vertical group made of a clickable title row with an arrow, and a content child below it that
 * shows or hides by animating its layout height. The first layout pass with a positive measured
 * height records the content's height and sets its layout height to 0, so the group starts
 * collapsed (status 1). A click on the title row calls expand or collapse depending on status.
 * Each call runs a 300 ms height animation and a matching arrow rotation between 0 and 90 degrees.
 * Both height animations share heightAnim, so starting one cancels the other, and
 * StatusChangeListener hears onExpand before an expand and onCollapse after a collapse ends.
 */
package com.oblabex.renter.widget.form;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;

/**
 * Group title that expands and collapses the content view below it.
 */
public class CommonGroupTitleECLayout extends LinearLayout implements View.OnClickListener {
    private String title;
    private Context context;
    private StatusChangeListener listener;
    View titleLayout;
    TextView titleView;
    ImageView arrowView;

    /**
     * Used for both the height animations and the arrow rotations, so they start and finish
     * together.
     */
    private final int ANIMATION_DURATION = 300;

    View contentView;

    /**
     * Stays 0 until a layout pass yields a positive measured height, which makes the capture in
     * onLayout run only once.
     */
    private int measuredHeight;
    /**
     * Full height of the content view in pixels, read during that one capture. Both height
     * animations scale it by their animated fraction.
     */
    private int contentHeight;

    /**
     * The latest height animation, kept so that a new expand or collapse can cancel it before both
     * write the same layout height.
     */
    private ObjectAnimator heightAnim;

    // 1: collapsed, 0: expanded
    private int status = 1;

    public CommonGroupTitleECLayout(Context context, String title) {
        super(context);

        this.context = context;
        this.title = title;

        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.layout_common_info_group_ec, this);

        titleLayout = findViewById(R.id.rl_title_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);

        titleLayout.setOnClickListener(this);

        setTitle(title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Index 1 is used as the content view. onLayout reads it again, so a child added after
        // this point is still picked up.
        contentView = getChildAt(1);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Later layouts skip this block once measuredHeight is positive, so the content height is
        // captured only once.
        if (measuredHeight == 0) {
            // The current measured sizes are passed straight in as measure specs. With no mode
            // bits set they read as UNSPECIFIED with that size.
            measure(getMeasuredWidth(), getMeasuredHeight());
            measuredHeight = getMeasuredHeight();

            contentView = getChildAt(1);

            if (measuredHeight > 0) {
                // The content height is read from the pass that just ran. Its layout height is
                // then set to 0 without calling requestLayout, so the collapsed size takes effect
                // on the next layout, which matches the initial status of 1.
                contentHeight = contentView.getHeight();
                contentView.getLayoutParams().height = 0;
            }
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The title row is the only view registered with this listener, so the id check accepts
        // only its clicks.
        if (v.getId() == R.id.rl_title_layout) {
            if (status == 1) {
                expand();
            } else {
                collapse();
            }
        }
    }

    public void setTitle(String title) {
        // A null title is stored and shown as an empty string.
        this.title = title == null ? "" : title;
        titleView.setText(this.title);
    }

    public int getStatus() {
        return status;
    }

    public void expand() {

        // The listener is called before status changes and before any animation starts.
        if (null != listener) {
            listener.onExpand();
        }

        status = 0;
        startExpandAnimation(contentView);

        // The rotation always restarts from 0. An expand that interrupts a collapse therefore
        // snaps the arrow back to 0 first.
        ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", 0f, 90f).setDuration(ANIMATION_DURATION);
        arrowAnimator.start();
    }

    public void collapse() {
        status = 1;
        startCollapseAnimation(contentView);

        ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", 90f, 0f).setDuration(ANIMATION_DURATION);
        arrowAnimator.start();

    }


    private void startExpandAnimation(final View view) {
        if (null != view) {
            if (null != heightAnim) {
                heightAnim.cancel();
            }
            // The animated fraction from 0 to 1 is turned into pixels by the update listener. For
            // example, at 0.5 with a contentHeight of 240, params.height becomes 120.
            ObjectAnimator expAnim = ObjectAnimator.ofFloat(view, "expand", 0, 1).setDuration(ANIMATION_DURATION);
            heightAnim = expAnim;
            expAnim.start();
            ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float value = ((Float) (animation.getAnimatedValue())).floatValue();
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = (int) (value * contentHeight);
                    // The request is made on this group, so the new height of the content child is
                    // applied in the next layout pass.
                    requestLayout();

                }
            };
            expAnim.addUpdateListener(listener);
        }
    }

    private void startCollapseAnimation(final View view) {
        if (null != view) {
            if (null != heightAnim) {
                heightAnim.cancel();
            }
            // The fraction runs from 1 down to 0, and the int cast truncates. For example, 0.25 of
            // 250 gives 62 px.
            ObjectAnimator expAnim = ObjectAnimator.ofFloat(view, "collapse", 1, 0).setDuration(ANIMATION_DURATION);
            heightAnim = expAnim;
            expAnim.start();
            ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = ((Float) (animation.getAnimatedValue())).floatValue();
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = (int) (value * contentHeight);
                    requestLayout();
                }
            };
            expAnim.addUpdateListener(listener);
            expAnim.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (null != CommonGroupTitleECLayout.this.listener) {
                        CommonGroupTitleECLayout.this.listener.onCollapse();
                    }

                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }
            });
        }

    }

    public void setOnStatusChangeListener(StatusChangeListener listener) {
        this.listener = listener;
    }

    public interface StatusChangeListener {
        void onExpand();

        void onCollapse();
    }

}
