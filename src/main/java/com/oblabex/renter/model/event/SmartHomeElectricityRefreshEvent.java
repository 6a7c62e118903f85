/*
 * Carries a refresh flag, a SmartHomeElectricity value and an int fragmentCount, copied unchanged
 * into public fields.
 */
package com.oblabex.renter.model.event;

import com.oblabex.renter.model.smarthome.SmartHomeElectricity;

public class SmartHomeElectricityRefreshEvent {

    public boolean isNeedRefresh;
    public SmartHomeElectricity smartHomeElectricity;
    /**
     * No range check applies, so zero or negative counts pass through as given.
     */
    public int fragmentCount;

    public SmartHomeElectricityRefreshEvent(boolean isNeedRefresh, SmartHomeElectricity smartHomeElectricity, int fragmentCount) {
        this.isNeedRefresh = isNeedRefresh;
        this.smartHomeElectricity = smartHomeElectricity;
        this.fragmentCount = fragmentCount;
    }
}
