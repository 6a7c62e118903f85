/*
 * Carries a refresh flag, a SmartHomeLock value and an int fragmentCount; the constructor stores
 * all three without checks.
 */
package com.oblabex.renter.model.event;

import com.oblabex.renter.model.smarthome.SmartHomeLock;

public class SmartHomeLockRefreshEvent {

    public boolean isNeedRefresh;
    public SmartHomeLock smartHomeLock;
    public int fragmentCount;

    public SmartHomeLockRefreshEvent(boolean isNeedRefresh, SmartHomeLock smartHomeLock, int fragmentCount) {
        this.isNeedRefresh = isNeedRefresh;
        this.smartHomeLock = smartHomeLock;
        this.fragmentCount = fragmentCount;
    }
}
