/*
 * A horizontal RecyclerView that snaps to single items. When a drag starts, it records the
 * position nearest the centre. The PagerSnapHelper's findSnapView then measures how far that page
 * moved and picks the next or previous item once the move passes triggerOffset. Flings are slowed
 * by flingFactor before RecyclerView handles them. Settling clears the recorded position so later
 * snaps use the default nearest-centre choice.
 */
package com.oblabex.renter.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 一页一页翻的横向列表：松手后停在一项上。拖过一项宽度的 triggerOffset 就翻到下一项，
 * 甩动的速度按 flingFactor 缩放。
 */
public class RecyclerViewPager extends RecyclerView {
    /**
     * triggerOffset is a fraction of the page width, for example 0.25 of a 300 px page is 75 px.
     * flingFactor multiplies fling velocity.
     */
    private float triggerOffset = 0.25f;
    private float flingFactor = 0.15f;
    private int dragStartPosition = NO_POSITION;

    private final PagerSnapHelper snapHelper = new PagerSnapHelper() {
        @Override
        public View findSnapView(LayoutManager layoutManager) {
            // With no recorded drag, or with that page not laid out or of zero width, the default
            // nearest-centre choice is used.
            View start = dragStartPosition == NO_POSITION ? null : layoutManager.findViewByPosition(dragStartPosition);
            if (start == null || start.getWidth() == 0) {
                return super.findSnapView(layoutManager);
            }
            // How far the page the drag started on has left the centre, in page widths.
            float moved = ((start.getLeft() + start.getRight()) / 2f - getWidth() / 2f) / start.getWidth();
            int target = dragStartPosition;
            // Moving left (negative) goes forward. With a 400 px list, a 300 px page spanning
            // -100..200 has its centre at 50, so moved = (50-200)/300 = -0.5, which is below
            // -0.25, and the target is the next item.
            if (moved < -triggerOffset) {
                target++;
            } else if (moved > triggerOffset) {
                target--;
            }
            View view = layoutManager.findViewByPosition(target);
            // If the target item is not laid out, the list snaps back to the page where the drag
            // started.
            return view != null ? view : start;
        }
    };

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching in the constructor means every instance snaps. The anonymous helper reads this
        // view's width and drag state.
        snapHelper.attachToRecyclerView(this);
    }

    public void setTriggerOffset(float triggerOffset) {
        this.triggerOffset = triggerOffset;
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Example: 4000 px/s times 0.15 is 600 px/s. A scaled velocity under RecyclerView's
        // minimum fling velocity counts as no fling, so the release settles through findSnapView
        // instead.
        return super.fling((int) (velocityX * flingFactor), (int) (velocityY * flingFactor));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            // Recorded before the snap helper's listener sees the state change. A slow release
            // goes from dragging straight to idle, so findSnapView still knows the page where the
            // drag began.
            dragStartPosition = getCurrentPosition();
        } else if (state == SCROLL_STATE_SETTLING) {
            // Cleared once a fling or snap scroll starts, so the idle snap after it uses the
            // default choice.
            dragStartPosition = NO_POSITION;
        }
    }

    /** The item the list rests on (the one nearest the centre), or NO_POSITION when empty. */
    public int getCurrentPosition() {
        int best = NO_POSITION;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Distance between the child's centre and the list's centre. Example: in a 400 px
            // list, children with centres at 50 and 350 are both 150 px away, and the earlier
            // child wins the tie.
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - getWidth() / 2f);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }
}
