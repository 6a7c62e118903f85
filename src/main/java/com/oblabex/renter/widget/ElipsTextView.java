/*
 * A TextView that draws its text as one line, cut with a trailing ellipsis to the width inside its
 * padding.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ElipsTextView extends AppCompatTextView {

    public ElipsTextView(Context context) {
        super(context);
    }

    public ElipsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElipsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super.onDraw is not called, so only this single line is painted, starting at x 0 on the
     * view's baseline.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        CharSequence charSequence = TextUtils.ellipsize(getText(), getPaint(),
                viewWidth, TextUtils.TruncateAt.END);
        canvas.drawText(charSequence, 0, charSequence.length(), 0, getBaseline(), getPaint());
    }
}
