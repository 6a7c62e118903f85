/*
 * A vertical form section made of a clickable title row and a content child below it that expands
 * or collapses by animating its layout height over 300 ms. The first layout pass with a positive
 * measured height records the content's height and sets its layout height to 0, so the section
 * starts collapsed (status 1). A click on the title row calls expand or collapse depending on
 * status. Both height animations share heightAnim, so starting one cancels the other. Separately,
 * updateStatus redraws the title row in one of four visual states (icon, status text, arrow).
 * StatusChangeListener hears onExpand before an expand and onCollapse only when a collapse runs to
 * its end.
 */
package com.oblabex.renter.widget.form;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;

public class FormGroupTitleECLayout extends LinearLayout implements View.OnClickListener {
    private Context context;
    private StatusChangeListener listener;
    View titleLayout;
    TextView titleView;
    TextView subTitleView;
    TextView statusView;
    ImageView statusIcon;
    ImageView arrowView;

    private final int ANIMATION_DURATION = 300;

    View contentView;

    /**
     * Stays 0 until a layout pass yields a positive measured height, which makes the capture in
     * onLayout run only once.
     */
    private int measuredHeight;
    /**
     * Full height of the content view in pixels, read once in onLayout. Both height animations
     * scale it by their animated fraction.
     */
    private int contentHeight;

    /**
     * The latest height animation, kept so that a new expand or collapse can cancel it before both
     * write the same layout height.
     */
    private ObjectAnimator heightAnim;

    // 1: collapsed, 0: expanded
    private int status = 1;

    public FormGroupTitleECLayout(Context context, String title) {
        super(context);
        this.context = context;

        // The views must be found before setTitle runs, because setTitle redraws them through
        // updateStatus.
        initView();
        setTitle(title);
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.layout_form_group_title, this);

        titleLayout = findViewById(R.id.rl_edit_info_title);
        titleView = (TextView) findViewById(R.id.tv_edit_info_title);
        subTitleView = (TextView) findViewById(R.id.tv_edit_info_sub_title);
        statusView = (TextView) findViewById(R.id.tv_edit_info_staus);
        statusIcon = (ImageView) findViewById(R.id.iv_edit_info_status);
        arrowView = (ImageView) findViewById(R.id.iv_edit_info_right_arrow);

        titleLayout.setOnClickListener(this);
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
        if (v.getId() == R.id.rl_edit_info_title) {
            if (status == 1) {
                expand();
            } else {
                collapse();
            }
        }
    }

    public int getStatus() {
        return status;
    }

    private String title;

    public void setTitle(String title) {
        // Setting a title also resets the row to visual state 0 (add icon, hidden arrow), whatever
        // state it showed before. A null title becomes an empty string.
        this.title = title == null ? "" : title;
        updateStatus(0);
    }

    public void expand() {

        // The listener is called before status changes and before the animation starts.
        if (null != listener) {
            listener.onExpand();
        }

        status = 0;
        startExpandAnimation(contentView);
    }

    public void collapse() {
        status = 1;
        startCollapseAnimation(contentView);
    }

    /**
     * The parameter is a visual state code (-1, 0, 1 or 2). It is separate from the
     * expand/collapse status field it shadows, which this method does not change. The subtitle is
     * always passed as empty.
     */
    public void updateStatus(int status) {

        String subTitle = "";

        updateItemView(status, title, subTitle);

    }


    private void updateItemView(int status, String tip, String subTitle) {

        // Each case sets every view's visibility it uses. Any code outside -1 to 2 changes nothing
        // and leaves the previous state on screen.
        switch (status) {
            // State -1 shows a down arrow with the subtitle and no status icon.
            case -1:
                statusIcon.setVisibility(View.GONE);
                titleView.setText(tip);
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(subTitle);
                statusView.setVisibility(View.GONE);
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setImageResource(R.mipmap.ic_arrow_down);
                break;
            // State 0 shows the add icon and the subtitle, and keeps the arrow's space while
            // hiding it.
            case 0:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.mipmap.icon_add_info);
                titleView.setText(tip);
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(subTitle);
                statusView.setVisibility(View.GONE);
                arrowView.setVisibility(View.INVISIBLE);
                break;
            // State 1 hides the subtitle and shows a fixed status text in red.
            case 1:
                statusIcon.setVisibility(View.GONE);
                titleView.setText(tip);
                subTitleView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setTextColor(ContextCompat.getColor(this.context,R.color.red_light));
                statusView.setText("未完成");
                arrowView.setVisibility(View.INVISIBLE);
                break;
            // State 2 shows the check icon, a fixed status text in blue, and a right arrow.
            case 2:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.mipmap.icon_check_ok);
                titleView.setText(tip);
                subTitleView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setTextColor(ContextCompat.getColor(this.context,R.color.blue_light));
                statusView.setText("修改");
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setImageResource(R.mipmap.ic_arrow_right);
                break;
        }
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
            // The fraction runs from 1 down to 0, and the int cast truncates, so heights round
            // down at each frame.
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
                // A fresh listener is created for each collapse, so this flag only ever describes
                // its own animation.
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Also runs after a cancel, because Animator calls onAnimationEnd after
                    // onAnimationCancel; a cancelled collapse does not report onCollapse.
                    if (!cancelled && null != FormGroupTitleECLayout.this.listener) {
                        FormGroupTitleECLayout.this.listener.onCollapse();
                    }

                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    cancelled = true;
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
