/*
 * Holds one static room request that the search screens read and change in place.
 */
package com.oblabex.renter.util;

import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.common.model.ReqRoomInfo;

/**
 * What the search screens hand on to one another: the shared room request of the deprecated map
 * searches, the same object as {@link AppConfig#reqRoomInfo} (which their filter dialog writes)
 * until a screen sets another.
 */
public class IntentConfig {

    /**
     * Taken from AppConfig.reqRoomInfo when the class loads; reassigning either field later does
     * not change the other.
     */
    public static ReqRoomInfo reqRoomInfo = AppConfig.reqRoomInfo;
}
