/*
 * Edit text that tells a listener when back is released, before the keyboard handles the key.
 */
package com.calroria.chatinput.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The chat input field; it reports the back key pressed while it has the keyboard.
 */
public class EmoticonsEditText extends AppCompatEditText {

    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }

    /**
     * Null means no report.
     */
    private OnBackKeyClickListener onBackKeyClickListener;

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener listener) {
        this.onBackKeyClickListener = listener;
    }

    /**
     * The pre-IME pass sees the key while the keyboard is open, before the keyboard consumes back.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the release counts, so one press gives one call. The event still goes to super, so
        // normal back handling still runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onBackKeyClickListener != null) {
            onBackKeyClickListener.onBackKeyClick();
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
