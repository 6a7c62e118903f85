/*
 * Sets up the chat edit text's keyboard behaviour in one call.
 */
package com.calroria.chatinput.utils;

import android.view.inputmethod.EditorInfo;

import com.calroria.chatinput.emoji.widget.EmoticonsEditText;

public class SimpleCommonUtils {

    /** Plain multi-line text input that keeps the enter key for new lines. */
    public static void initEmoticonsEditText(EmoticonsEditText editText) {
        // The multi-line text class lets the field wrap and take line breaks.
        editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
    }
}
