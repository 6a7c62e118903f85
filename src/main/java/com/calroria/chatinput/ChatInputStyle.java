/*
 * Reads the input field's text, hint and line limit from XML once. parse is the only way to build
 * one, and the getters return what it read.
 */
package com.calroria.chatinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * The look of the chat input field, taken from the ChatInputView's android:text, android:hint and
 * android:maxLines attributes (4 lines at most when not set).
 */
public class ChatInputStyle extends Style {
    private static final int DEFAULT_MAX_LINES = 4;
    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.maxLines};

    private String inputText;
    private String inputHint;
    private int inputMaxLines;

    private ChatInputStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ChatInputStyle parse(Context context, AttributeSet attrs) {
        ChatInputStyle style = new ChatInputStyle(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // The indices follow the ATTRS order; a missing text or hint leaves that field null.
        style.inputText = a.getString(0);
        style.inputHint = a.getString(1);
        style.inputMaxLines = a.getInt(2, DEFAULT_MAX_LINES);
        // The TypedArray goes back to the pool here and must not be read afterwards.
        a.recycle();
        return style;
    }

    public String getInputText() {
        return inputText;
    }

    public String getInputHint() {
        return inputHint;
    }

    public int getInputMaxLines() {
        return inputMaxLines;
    }
}
