/*
 * Completion callback that MapController.setEmptyCallback hands to the cluster manager's clear.
 */
package com.oblabex.renter.maps.op;

public interface DoneCallback {
    void onDone();
}
