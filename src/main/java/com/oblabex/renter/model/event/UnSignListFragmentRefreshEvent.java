/*
 * Holds one refresh flag, supplied through its single constructor.
 */
package com.oblabex.renter.model.event;

public class UnSignListFragmentRefreshEvent {

    public boolean isNeedRefresh;

    public UnSignListFragmentRefreshEvent(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }
}
