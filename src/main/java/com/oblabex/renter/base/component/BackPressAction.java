/*
 * Declares one callback, onBackPressed, that answers a back press with a boolean.
 */
package com.oblabex.renter.base.component;

public interface BackPressAction {
	boolean onBackPressed();
}
