/*
 * Lets callers read a TextView without null checks, turning its CharSequence text, which may be
 * styled, into a plain String.
 */
package com.oblabex.renter.helper;

import android.widget.TextView;

/**
 * The text a view shows, as a string ("" for no view or no text).
 */
public class TextHelper {

    public static String getText(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString();
    }
}
