/*
 * A text view that acts as a badge and lays itself out inside whatever parent it sits in. It can
 * be hidden, shown as a bare dot or shown with text, and it can be pinned to a corner and given
 * margins. Every method here edits the layout params the parent already assigned, so the view must
 * be attached to a parent before any of them is called.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A null text hides the badge. Any other text shows it, and the empty string and non-empty
     * text each pick their own size and padding below.
     */
    public void setBadge(String text) {
        if (text == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setText(text);
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The empty string draws a fixed 8 dp square with no padding, which is a dot with no
            // text. Other text, such as "3", wraps its content and gets 3 dp of padding on the
            // left and right.
            if ("".equals(text)) {
                int dp = JsUtils.dpToPx(getContext(), 8);
                lp.height = lp.width = dp;
                setPadding(0, 0, 0, 0);
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                final int rightPaddingValue = JsUtils.dpToPx(getContext(), 3);
                setPadding(rightPaddingValue, 0, rightPaddingValue, 0);
            }
        }
    }

    /** 1 top left, 2 top right, 3 bottom left, 4 bottom right, else centre of a FrameLayout parent. */
    public void setBadgePosition(int position) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            // Position n maps straight to index n, so 3 picks BOTTOM|LEFT. Index 0 is the fallback
            // used for any other value.
            int[] gravities = {Gravity.CENTER, Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
                    Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};
            ((FrameLayout.LayoutParams) lp).gravity = gravities[position >= 1 && position <= 4 ? position : 0];
            setLayoutParams(lp);
        }
    }

    /**
     * The same horizontal value goes on the left and right margins, and the vertical value on the
     * top and bottom. Nothing changes unless the parent's params support margins.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(horizontal, vertical, horizontal, vertical);
            setLayoutParams(lp);
        }
    }

    /** Hides a shown badge and shows a hidden one; there is no animation. */
    public void toggle(boolean animate) {
        setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}
