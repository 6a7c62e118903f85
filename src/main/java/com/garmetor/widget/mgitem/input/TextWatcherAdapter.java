/*
 * Gives TextWatcher empty bodies so a subclass overrides only the callbacks it needs; the class is
 * abstract so it is never used bare.
 */
package com.garmetor.widget.mgitem.input;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * description:TextWatcher的空实现，按需覆写
 */
public abstract class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
