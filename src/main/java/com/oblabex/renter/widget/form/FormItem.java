/*
 * One callback a form can invoke on whichever field fails its check.
 */
package com.oblabex.renter.widget.form;

/**
 * A field of the dynamic monthly-rent form: the form focuses the first field that failed its check
 * and draws the eye to its error.
 */
public interface FormItem {
    void shakeAndFocus();
}
