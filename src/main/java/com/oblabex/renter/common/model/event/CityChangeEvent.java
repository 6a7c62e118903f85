/*
 * Announces that the user switched city, carrying the new city.
 */
package com.oblabex.renter.common.model.event;

import com.oblabex.renter.common.model.CityInfo;

/**
 * 城市切换事件
 */
public class CityChangeEvent {
    public CityInfo info;
    /**
     * Tells receivers whether to show the room-finding guide after switching.
     */
    public boolean showRoomFindGide;

    public CityChangeEvent(CityInfo info, boolean showRoomFindGide) {
        this.info = info;
        this.showRoomFindGide = showRoomFindGide;
    }

}
