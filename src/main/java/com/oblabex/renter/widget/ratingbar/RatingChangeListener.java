/*
 * Adapts ProperRatingBar.RatingListener so that every onRatePicked from the bar goes unchanged to
 * onRatingChanged, leaving subclasses only that one method to write.
 */
package com.oblabex.renter.widget.ratingbar;

import com.oblabex.renter.common.widget.ProperRatingBar;

/**
 * The rating bar's listener in the form the evaluation screens write: onRatingChanged with the bar
 * each time the user picks a rating.
 */
public abstract class RatingChangeListener implements ProperRatingBar.RatingListener {

    public abstract void onRatingChanged(ProperRatingBar ratingBar);

    @Override
    public void onRatePicked(ProperRatingBar ratingBar) {
        onRatingChanged(ratingBar);
    }
}
