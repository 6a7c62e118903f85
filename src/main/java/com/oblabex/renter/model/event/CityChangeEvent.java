/*
 * Wraps one CityInfo, which may be null because the constructor stores whatever it is given.
 */
package com.oblabex.renter.model.event;

import com.oblabex.renter.model.homepage.CityInfo;

public class CityChangeEvent {
    public CityInfo info;

    public CityChangeEvent(CityInfo info) {
        this.info = info;
    }
}
