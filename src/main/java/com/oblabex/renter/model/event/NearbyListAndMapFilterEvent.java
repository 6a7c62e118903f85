/*
 * Pairs a ReqRoomInfo with a title and is Serializable, so a non-null ReqRoomInfo must also be
 * serializable to serialize it.
 */
package com.oblabex.renter.model.event;

import com.oblabex.renter.common.model.ReqRoomInfo;

import java.io.Serializable;

public class NearbyListAndMapFilterEvent implements Serializable {
  public ReqRoomInfo reqRoomInfo;
  public String title;

  public NearbyListAndMapFilterEvent(ReqRoomInfo reqRoomInfo, String title) {
    this.reqRoomInfo = reqRoomInfo;
    this.title = title;
  }
}
