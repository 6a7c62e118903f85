/*
 * Builds its three text views in code, in a horizontal row where the title takes the remaining
 * width. Every tap goes through report, which forwards to the listener only when one is set, and
 * always with a null extra.
 */
package com.fenrezo.acn.im.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chat title bar: a back text, the title in the centre and a "report" text on the right. A tap reports
 * its action to the listener: 2 back, 3 report.
 */
public class CommonTitleBar extends LinearLayout {
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        leftView.setText("返回");
        // Padding is 32 raw pixels, not dp, so its visual size varies with screen density.
        leftView.setPadding(32, 0, 32, 0);
        leftView.setOnClickListener(v -> report(v, ACTION_LEFT_BUTTON));
        addView(leftView, new LayoutParams(-2, -2));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        // Width 0 with weight 1 gives the title all the space left by the two wrap-content side
        // texts, so the title is centred within that space.
        addView(titleView, new LayoutParams(0, -2, 1));
        rightView = new TextView(context);
        rightView.setText("举报");
        rightView.setPadding(32, 0, 32, 0);
        rightView.setOnClickListener(v -> report(v, ACTION_RIGHT_TEXT));
        addView(rightView, new LayoutParams(-2, -2));
    }

    private void report(View v, int action) {
        if (listener != null) {
            listener.onClicked(v, action, null);
        }
    }

    /**
     * Shows the title; the back text reports ACTION_LEFT_BUTTON to the listener, if any, then
     * finishes the activity.
     */
    public void initToolBar(Activity activity, String title) {
        titleView.setText(title);
        // Replaces the listener set in the constructor: after initToolBar the back text both
        // reports and finishes, while before it, back only reports.
        leftView.setOnClickListener(v -> {
            report(v, ACTION_LEFT_BUTTON);
            activity.finish();
        });
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }
}
