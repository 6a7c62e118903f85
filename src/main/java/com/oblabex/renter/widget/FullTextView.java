package com.oblabex.renter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line title that shows its whole text: a text set with setFullText that is wider than the
 * view is drawn smaller, down to minTextSize, to fit.
 */
public class FullTextView extends AppCompatTextView {

    private float textSize;
    private final float minTextSize;

    public FullTextView(Context context) {
        this(context, null);
    }

    public FullTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        setSingleLine(true);
    }

    public void setFullText(CharSequence text) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setText(text);
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            fit(w);
        }
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        CharSequence text = getText();
        if (available <= 0 || text == null) {
            return;
        }
        float size = textSize;
        while (size > minTextSize && getPaint().measureText(text, 0, text.length()) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
