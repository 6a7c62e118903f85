/*
 * An InputFilter that strips every typed or pasted char that is neither a letter, a digit nor
 * whitespace.
 */
package com.garmetor.widget.mgitem.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * description:过滤特殊字符，只留下文字、数字和空白
 */
public class SpecialCharInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        // Chars are checked one at a time: letters of any script pass, while each half of a
        // surrogate pair, such as an emoji, fails and is dropped. Typing "a#b" gives "ab".
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || Character.isWhitespace(c)) {
                kept.append(c);
            }
        }
        // null keeps the input as typed
        return kept.length() == end - start ? null : kept.toString();
    }
}
