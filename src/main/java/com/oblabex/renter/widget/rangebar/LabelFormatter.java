/*
 * Maps one value string to another string; implementations decide the format.
 */
package com.oblabex.renter.widget.rangebar;

public interface LabelFormatter {
   String format(String value);
}
