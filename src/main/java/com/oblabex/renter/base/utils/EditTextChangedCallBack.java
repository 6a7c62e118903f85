/*
 * Single-method callback that is handed the Editable after its text has changed.
 */
package com.oblabex.renter.base.utils;

import android.text.Editable;

public interface EditTextChangedCallBack {

    void afterTextChanged(Editable s);
}
