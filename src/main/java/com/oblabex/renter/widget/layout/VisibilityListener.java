package com.oblabex.renter.widget.layout;

/**
 * A callback for receiving visibility changes.
 */
public interface VisibilityListener {

    /**
     * Receives the new state; true means visible.
     */
    void onVisibilityChanged(boolean visible);

}
