/*
 * Holds one refresh flag, given to its sole constructor.
 */
package com.oblabex.renter.model.event;

public class SignedListFragmentRefreshEvent {

    public boolean isNeedRefresh;

    public SignedListFragmentRefreshEvent(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }
}
