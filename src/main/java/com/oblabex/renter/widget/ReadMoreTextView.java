/*
 * Keeps the full text set through setText and shows either it or a trimmed copy. showText
 * recomputes this whenever the text, trim mode, trim length or read-more flag changes. The view
 * registers itself as its own click listener, so another setOnClickListener call replaces the tap
 * toggle.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that, in the length trim mode, shows only its first trimLength characters followed by
 * "...", and shows the whole text on a tap (a second tap trims it again).
 */
public class ReadMoreTextView extends AppCompatTextView implements View.OnClickListener {

    public static final int TRIM_MODE_NONE = 0;
    public static final int TRIM_MODE_LENGTH = 1;

    private static final String ELLIPSIS = "...";

    private CharSequence fullText;
    private BufferType bufferType;
    private int trimMode = TRIM_MODE_NONE;
    private int trimLength = 240;
    private boolean readMore = true;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Kept so that untrimming or a new trim length rebuilds from the whole text.
        fullText = text;
        bufferType = type;
        showText();
    }

    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
        showText();
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        showText();
    }

    @Override
    public void onClick(View v) {
        readMore = !readMore;
        showText();
    }

    private void showText() {
        CharSequence text = fullText;
        // Text no longer than trimLength is shown whole. With trimLength 240, a 240-character text
        // stays as it is, while a 300-character text becomes the first 240 plus the ellipsis, 243
        // in all.
        if (text != null && trimMode == TRIM_MODE_LENGTH && readMore && text.length() > trimLength) {
            text = new SpannableStringBuilder(text, 0, trimLength).append(ELLIPSIS);
        }
        super.setText(text, bufferType == null ? BufferType.NORMAL : bufferType);
    }
}
