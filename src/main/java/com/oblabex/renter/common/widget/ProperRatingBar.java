/*
 * Renders a whole-number rating as five star characters in a TextView and, once a listener is set,
 * turns a tap into a new rating. setRating rebuilds the text on every call, and onTouchEvent calls
 * it before telling the listener, so the listener reads the new value through getRating.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Shows a whole-star rating as a row of stars, filled up to the rating out of five.
 */
public class ProperRatingBar extends TextView {
    private static final int TOTAL = 5;
    private int rating;
    private RatingListener listener;

    /** Told when the user taps a star. */
    public interface RatingListener {
        void onRatePicked(ProperRatingBar ratingBar);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRating(0);
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public void removeRatingListener() {
        this.listener = null;
    }

    public int getRating() {
        return rating;
    }

    /** A tap picks the star under it, counted from the left. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches go to TextView's own handling, so the bar stays read-only.
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // The tap's share of the width picks the star. On a 500px bar, a tap at x=230 gives
            // 230*5/500=2, plus one is rating 3. A tap at the very right edge would give 6, which
            // min caps at five.
            setRating(Math.min(TOTAL, (int) (event.getX() * TOTAL / getWidth()) + 1));
            listener.onRatePicked(this);
        }
        return true;
    }

    public void setRating(int rating) {
        this.rating = rating;
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < TOTAL; i++) {
            // A rating above five fills all five stars, and zero or below fills none.
            stars.append(i < rating ? '\u2605' : '\u2606');
        }
        setText(stars);
    }
}
