/*
 * Copies values from the launch bundle into an InputContentActivity's argument fields, one key per
 * field. A null bundle changes nothing, and each field is assigned only when its key is present,
 * so missing keys leave the field at its current value, null or 0 by default.
 */
package com.oblabex.renter.business.personaldata.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class InputContentActivityBinder implements Binder2 {
    private static final String Title = "Title";
    private static final String Hint = "Hint";
    private static final String InputSize = "InputSize";
    private static final String Content = "Content";
    private static final String RespCode = "RespCode";


    @Override
    public void bind(Object activity, Bundle bundle) {
        // The cast throws ClassCastException if any other object is passed.
        InputContentActivity activity1 = (InputContentActivity) activity;

        if (bundle != null) {
            if (bundle.containsKey(Title)) {
                activity1.title = bundle.getString(Title);
            }
            if (bundle.containsKey(Hint)) {
                activity1.hint = bundle.getString(Hint);
            }
            if (bundle.containsKey(InputSize)) {
                activity1.inputSize = bundle.getInt(InputSize);
            }
            if (bundle.containsKey(Content)) {
                activity1.content = bundle.getString(Content);
            }
            if (bundle.containsKey(RespCode)) {
                activity1.respCode = bundle.getInt(RespCode);
            }
        }

    }
}
