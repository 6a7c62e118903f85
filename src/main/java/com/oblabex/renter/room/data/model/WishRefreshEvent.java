/*
 * Carries one isRefresh flag; the no-argument constructor leaves it false.
 */
package com.oblabex.renter.room.data.model;

public class WishRefreshEvent {
    public WishRefreshEvent() {
    }

    public WishRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh;
}
