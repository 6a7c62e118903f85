/*
 * Serializable request carrying the room ID to check for availability.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class ReqIsRoomAvailable implements Serializable {
	//房间ID
	public String roomId;
}
