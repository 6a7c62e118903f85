/*
 * Holds a single show flag returned by each RoomFindHelpModel request.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;

public class RespRoomFindHelp implements Serializable {
    public boolean isShow;//0:关闭,1:开启
}
