/*
 * Wraps one edit field that hides its digits. A length filter caps it at six digits, and a
 * delete-key hook removes the last one. A text watcher reports each change to the listener, plus
 * the full password once six digits are entered.
 */
package com.oblabex.renter.wallet.widget.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.oblabex.renter.wallet.widget.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;

/**
 * Pay password entry of six digits; the listener hears every change and the finished password.
 */
public class GridPasswordView extends LinearLayout {
    private static final int PASSWORD_LENGTH = 6;
    private final ImeDelBugFixedEditText inputView;
    private PasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputView = new ImeDelBugFixedEditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Longer input, whether typed or pasted, is cut to six digits.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        inputView.setDelKeyEventListener(new ImeDelBugFixedEditText.DelKeyListener() {
            @Override
            public void onDelKey() {
                Editable text = inputView.getText();
                // Removes only the last digit and leaves an empty field alone.
                if (text.length() > 0) {
                    text.delete(text.length() - 1, text.length());
                }
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, changes are dropped rather than queued, so set it before
                // typing starts.
                if (listener == null) {
                    return;
                }
                listener.onTextChanged(s.toString());
                // Fires again each time the length returns to six, for example after deleting one
                // digit and typing another.
                if (s.length() == PASSWORD_LENGTH) {
                    listener.onInputFinish(s.toString());
                }
            }
        });
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getPassWord() {
        // Returns the current text, which may be shorter than six digits.
        return inputView.getText().toString();
    }

    public void clearPassword() {
        // Triggers the watcher, so the listener hears an empty text.
        inputView.setText("");
    }

    public void setInputViewGetFocus() {
        // Focus comes first, because the keyboard is shown for a focused view.
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setOnPasswordChangedListener(PasswordChangedListener listener) {
        this.listener = listener;
    }

    public interface PasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
