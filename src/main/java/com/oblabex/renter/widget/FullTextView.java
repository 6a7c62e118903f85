/*
 * A TextView whose setFullText sets the given text unchanged; the constructors pass through to
 * AppCompatTextView.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A room title: setFullText shows the whole text it is given.
 */
public class FullTextView extends AppCompatTextView {

    public FullTextView(Context context) {
        super(context);
    }

    public FullTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullText(CharSequence text) {
        setText(text);
    }
}
