/*
 * A single static request shared by every screen in the process, so one screen's change is seen by
 * all.
 */
package com.oblabex.renter.util;

import com.oblabex.renter.common.model.ReqRoomInfo;

/**
 * The room search's current conditions, shared by the map search screens; a screen sends a clone
 * with its own community and page.
 */
public class RoomSearchConditions {

    public static ReqRoomInfo roomInfoTemplate = new ReqRoomInfo();
}
