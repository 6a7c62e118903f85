/*
 * Carries a room's configuration as a list of key and value pairs, with nothing else.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.List;

public class RoomDetailRoomConfig implements Serializable {

    private static final long serialVersionUID = 7899647171133712007L;

    public List<KeyAndValue> roomConfig;
}
