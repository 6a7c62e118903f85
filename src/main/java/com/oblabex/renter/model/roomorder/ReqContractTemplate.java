/*
 * Request carrying the room ID for fetching a contract template.
 */
package com.oblabex.renter.model.roomorder;

public class ReqContractTemplate {
    /**
     * 房间ID
     */
	public String roomId;
}
