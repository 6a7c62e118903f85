/*
 * Builds its children in code as a horizontal row: a back button, a left text, a search field that
 * takes the remaining width, and a thin line at the end. XML attributes can add custom layouts
 * that replace or join these. Taps go through report, which does nothing until setListener is
 * called. The centre title and the right text are created only when first asked for, and are
 * inserted before the search field and before the line, so the line always stays last.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.renter.R;

/**
 * A title bar with a back button, a left text and a search field in the centre. A tap on one of them reports
 * its action to the listener: 1 left text, 2 back button, 5 search field.
 */
public class CommonTitleBar extends LinearLayout {
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    /**
     * Reported only by the right text that getRightTextView creates.
     */
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_SEARCH = 5;

    public interface OnTitleBarListener {
        void onClicked(android.view.View v, int action, String extra);
    }

    private final ImageButton leftButton;
    private final TextView leftTextView;
    private final EditText centerSearchEditText;
    private OnTitleBarListener listener;
    private View leftCustomView;
    private View centerCustomView;
    private View rightCustomView;
    private final View buttomLine;
    private TextView centerTextView;
    private TextView rightTextView;

    /**
     * This two-argument constructor is the only one, so the bar comes from layout XML or from an
     * explicit AttributeSet.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftButton = new ImageButton(context);
        leftButton.setImageResource(R.drawable.ic_title_back);
        leftButton.setBackground(null);
        leftButton.setOnClickListener(v -> report(v, ACTION_LEFT_BUTTON, null));
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT. A width of 0 with weight 1, as the search
        // field uses, takes the space left over.
        addView(leftButton, new LayoutParams(-2, -2));
        leftTextView = new TextView(context);
        leftTextView.setPadding(24, 0, 24, 0);
        leftTextView.setOnClickListener(v -> report(v, ACTION_LEFT_TEXT, leftTextView.getText().toString()));
        addView(leftTextView, new LayoutParams(-2, -2));
        centerSearchEditText = new EditText(context);
        // Because the field is not focusable, a tap does not open the keyboard and goes straight
        // to the click listener.
        centerSearchEditText.setFocusable(false);
        centerSearchEditText.setHint(R.string.title_bar_search_hint);
        centerSearchEditText.setSingleLine();
        centerSearchEditText.setOnClickListener(v -> report(v, ACTION_SEARCH, centerSearchEditText.getText().toString()));
        addView(centerSearchEditText, new LayoutParams(0, -2, 1));
        // Layouts named by leftCustomView / centerCustomView / rightCustomView take the place of
        // the back button and the search field, or go at the end.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // Index 0 puts the left layout before the back button it hides.
        leftCustomView = inflateCustom(a.getResourceId(R.styleable.CommonTitleBar_leftCustomView, 0), 0);
        if (leftCustomView != null) {
            leftButton.setVisibility(GONE);
        }
        // Inserted at the search field's index, so it takes the field's place and the hidden field
        // moves after it. Its params are replaced with weight 1 so it takes the field's share of
        // the width.
        centerCustomView = inflateCustom(a.getResourceId(R.styleable.CommonTitleBar_centerCustomView, 0), indexOfChild(centerSearchEditText));
        if (centerCustomView != null) {
            centerSearchEditText.setVisibility(GONE);
            centerCustomView.setLayoutParams(new LayoutParams(0, -2, 1));
        }
        // An index of -1 appends the layout after the search field; the line is added after it, so
        // the line stays the last child.
        rightCustomView = inflateCustom(a.getResourceId(R.styleable.CommonTitleBar_rightCustomView, 0), -1);
        // The TypedArray has to be recycled once the three ids are read.
        a.recycle();
        buttomLine = new View(context);
        buttomLine.setBackgroundColor(0xFFEEEEEE);
        // One pixel wide and as tall as the bar.
        addView(buttomLine, new LayoutParams(1, -1));
    }

    private View inflateCustom(int layoutId, int index) {
        if (layoutId == 0) {
            return null;
        }
        // Inflated with the bar as parent so that its layout params are read, but attached by the
        // addView below at the given index.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view, index);
        return view;
    }

    public View getLeftCustomView() {
        return leftCustomView;
    }

    public View getCenterCustomView() {
        return centerCustomView;
    }

    public View getRightCustomView() {
        return rightCustomView;
    }

    public View getButtomLine() {
        return buttomLine;
    }

    private void report(android.view.View v, int action, String extra) {
        if (listener != null) {
            listener.onClicked(v, action, extra);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public EditText getCenterSearchEditText() {
        return centerSearchEditText;
    }

    /** The title text in the middle; it takes the search field's place. */
    public TextView getCenterTextView() {
        if (centerTextView == null) {
            centerTextView = new TextView(getContext());
            centerTextView.setGravity(Gravity.CENTER);
            // Inserted before the search field, which is then hidden; if a centre custom view was
            // inflated, the title shares the width with it.
            addView(centerTextView, indexOfChild(centerSearchEditText), new LayoutParams(0, -2, 1));
            centerSearchEditText.setVisibility(GONE);
        }
        return centerTextView;
    }

    /** A text action at the end of the bar; a tap reports ACTION_RIGHT_TEXT. */
    public TextView getRightTextView() {
        if (rightTextView == null) {
            rightTextView = new TextView(getContext());
            rightTextView.setPadding(24, 0, 24, 0);
            rightTextView.setOnClickListener(v -> report(v, ACTION_RIGHT_TEXT, rightTextView.getText().toString()));
            // Placed before the bottom line, after any right custom view, so the line stays last.
            addView(rightTextView, indexOfChild(buttomLine), new LayoutParams(-2, -2));
        }
        return rightTextView;
    }
}
