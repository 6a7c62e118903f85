/*
 * A checkbox subclass with no behaviour of its own; the one-argument constructor passes null
 * attributes for creation from code.
 */
package com.garmetor.widget.mgitem.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CheckboxWithDel extends AppCompatCheckBox {

    public CheckboxWithDel(Context context) {
        this(context, null);
    }

    public CheckboxWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
