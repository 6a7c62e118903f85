/*
 * Puts a RangeBar, padded 16 dp on each side, into the panel that the FilterPopup parent provides,
 * and passes confirm and reset listeners on to that parent. Each pair of same-purpose setters does
 * the same thing, so either name may be used.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.view.View;

import com.oblabex.renter.common.widget.rangebar.RangeBar;

/**
 * A FilterPopup whose panel holds the rent range bar above the reset and confirm buttons.
 */
public class PriceRangePopup extends FilterPopup {

    private final RangeBar rangeBar;

    public PriceRangePopup(Context context, int width, int height, int contentHeight) {
        super(context, width, height, contentHeight);
        rangeBar = new RangeBar(context);
        // 16 dp converted by hand and truncated: density 2.75 gives 44 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        rangeBar.setPadding(padding, padding, padding, padding);
        setContent(rangeBar);
    }

    public RangeBar getRangeBar() {
        return rangeBar;
    }

    /**
     * The two overloads differ only in the listener type handed to the range bar.
     */
    public void setOnRangeChangeListener(RangeBar.OnRangeBarChangeListener listener) {
        rangeBar.setOnRangeBarChangeListener(listener);
    }

    public void setOnRangeChangeListener(RangeBar.OnRangeChangeListener listener) {
        rangeBar.setOnRangeChangeListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setOnConfirmClick(listener);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        setOnConfirmClick(listener);
    }

    public void setOnResetClickListener(View.OnClickListener listener) {
        setOnResetClick(listener);
    }

    public void setOnResetListener(View.OnClickListener listener) {
        setOnResetClick(listener);
    }
}
