/*
 * Lays out two children: the content from the top, and the panel, whose top comes from
 * slideOffset, so every offset change means a relayout. A drag first passes through
 * onInterceptTouchEvent, which takes over a vertical move on the panel once it passes the touch
 * slop. onTouchEvent then turns finger movement into offset. On release, settle animates the
 * offset to 0 or 1 and only then reports the final state, while setPanelState jumps there at once.
 * changeState is the one place where panelState and the state callbacks change.
 */
package com.oblabex.renter.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A panel that slides up over the content below it. The first child is the content, the second
 * the panel: collapsed, only the panel's top (panelHeight) shows at the bottom; dragged up it
 * expands to the whole height. The content under the panel is covered with the fade colour as the
 * panel rises. A vertical drag on the panel moves it unless its scrollable view can still scroll
 * that way; on release it settles on the nearer state.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING}

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);
    }

    /** A PanelSlideListener whose callbacks do nothing. */
    public static class PanelSlideAdapter implements PanelSlideListener {
        @Override public void onPanelSlide(View panel, float slideOffset) {
        }

        @Override public void onPanelCollapsed(View panel) {
        }

        @Override public void onPanelExpanded(View panel) {
        }

        @Override public void onPanelAnchored(View panel) {
        }

        @Override public void onPanelHidden(View panel) {
        }
    }

    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;

    private final Paint coveredFadePaint = new Paint();
    private final int touchSlop;
    private int panelHeight;
    private int coveredFadeColor;
    private boolean overlayed;
    private View scrollableView;
    private PanelSlideListener panelSlideListener;
    private PanelState panelState = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded. */
    private float slideOffset;
    /**
     * downY and downOffset are where the finger and the offset stood when the drag's measure
     * began. Each move computes the offset from them, not from the previous move.
     */
    private float downY;
    private float downOffset;
    /**
     * Set once a drag has taken over the panel, so a release settles only after a real drag.
     */
    private boolean dragging;
    private ValueAnimator settleAnimator;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 68 dp rounded to the nearest pixel: density 2.75 gives 187 + 0.5, so 187 px.
        panelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        setWillNotDraw(false);
    }

    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    /** Whether the content keeps the whole height under the panel (else it ends above the collapsed panel). */
    public void setOverlayed(boolean overlayed) {
        this.overlayed = overlayed;
        requestLayout();
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public void setScrollableView(View view) {
        scrollableView = view;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        // A running settle is stopped so its last frames can't overwrite the state set here.
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        // Hiding makes the whole layout GONE, and leaving HIDDEN makes it VISIBLE again; other
        // changes keep the current visibility.
        setVisibility(state == PanelState.HIDDEN ? GONE
                : panelState == PanelState.HIDDEN ? VISIBLE : getVisibility());
        setSlideOffset(state == PanelState.EXPANDED ? 1f : 0f);
        changeState(state);
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        // How far the panel top travels between collapsed and expanded. Height 1000, no padding
        // and panelHeight 100 give 900; the result is never below 0.
        return Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - panelHeight);
    }

    private int panelTop() {
        // In that example, offset 0 puts the top 900 px down, showing 100 px of panel; offset 1
        // puts it at the top padding; 0.5 gives 450.
        return getPaddingTop() + (int) ((1f - slideOffset) * slideRange());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Unless overlayed, the content ends where the collapsed panel begins; the panel and
            // any further children get the full inner height.
            int childHeight = i == 0 && !overlayed ? innerHeight - panelHeight : innerHeight;
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only the second child moves with the offset; all other children sit at the top
            // padding.
            int top = i == 1 ? panelTop() : getPaddingTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        View panel = getPanel();
        if (child != panel && panel != null && coveredFadeColor != 0 && slideOffset > 0) {
            // The colour's alpha is scaled by the offset while its RGB is kept: alpha 0x99 (153)
            // at offset 0.5 becomes 76.
            int alpha = (int) (((coveredFadeColor >>> 24) & 0xff) * slideOffset);
            coveredFadePaint.setColor((alpha << 24) | (coveredFadeColor & 0xffffff));
            // The shade reaches down only to the panel's top, so the panel itself is never
            // covered.
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), panel.getTop(), coveredFadePaint);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is never intercepted, so children still get taps; only its position and
                // the offset are recorded.
                downY = ev.getY();
                downOffset = slideOffset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Moves that began above the panel are left to the content.
                if (panel == null || downY < panel.getTop()) {
                    return false;
                }
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && !scrollableViewCanScroll(dy)) {
                    dragging = true;
                    // downY restarts here so the slop distance already moved does not make the
                    // offset jump.
                    downY = ev.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** True when the scrollable view of an expanded panel can still scroll the way of the drag. */
    private boolean scrollableViewCanScroll(float dy) {
        // Until the panel is fully expanded, the panel always takes the drag.
        if (scrollableView == null || slideOffset < 1f) {
            return false;
        }
        // A downward drag goes to the view while it can still scroll back toward its start, and an
        // upward one while it can still scroll further down.
        return dy > 0 ? scrollableView.canScrollVertically(-1) : scrollableView.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        if (panel == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Declining a down above the panel means the rest of that gesture is not delivered
                // here.
                if (ev.getY() < panel.getTop()) {
                    return false;
                }
                downY = ev.getY();
                downOffset = slideOffset;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int range = slideRange();
                if (range > 0) {
                    dragging = true;
                    changeState(PanelState.DRAGGING);
                    // Moving the finger up lowers y and raises the offset: from 0 with range 900,
                    // 225 px up gives 0.25.
                    setSlideOffset(downOffset - (ev.getY() - downY) / range);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Halfway or more expands and less collapses: 0.6 expands, 0.4 collapses.
                    settle(slideOffset >= 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void settle(final PanelState target) {
        // The animation starts from the current offset, so a panel released at 0.8 travels only
        // the last 0.2.
        settleAnimator = ValueAnimator.ofFloat(slideOffset, target == PanelState.EXPANDED ? 1f : 0f);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSlideOffset((Float) animation.getAnimatedValue());
                // The state is reported only on the final frame, once the offset has reached the
                // target.
                if (animation.getAnimatedFraction() >= 1f) {
                    changeState(target);
                }
            }
        });
        settleAnimator.start();
    }

    private void setSlideOffset(float offset) {
        // Clamps to 0..1, so drags beyond either end stop there; every change relayouts and
        // redraws.
        slideOffset = Math.max(0f, Math.min(1f, offset));
        requestLayout();
        invalidate();
        if (panelSlideListener != null && getPanel() != null) {
            panelSlideListener.onPanelSlide(getPanel(), slideOffset);
        }
    }

    private void changeState(PanelState state) {
        // Repeats are dropped, so settling to the state already held calls nothing, and DRAGGING,
        // which has no callback, is stored once per drag.
        if (panelState == state) {
            return;
        }
        panelState = state;
        View panel = getPanel();
        if (panelSlideListener == null || panel == null) {
            return;
        }
        switch (state) {
            case EXPANDED:
                panelSlideListener.onPanelExpanded(panel);
                break;
            case COLLAPSED:
                panelSlideListener.onPanelCollapsed(panel);
                break;
            case ANCHORED:
                panelSlideListener.onPanelAnchored(panel);
                break;
            case HIDDEN:
                panelSlideListener.onPanelHidden(panel);
                break;
            default:
                break;
        }
    }
}
