/*
 * Response holding visit records as a list of RoomAccessRecord entries.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.room.data.detail.RoomAccessRecord;

import java.io.Serializable;
import java.util.List;

/**
 * 房源访问记录
 */
public class RoomDetailAceessRecord implements Serializable {
  private static final long serialVersionUID = 7899647171133712007L;

  public List<RoomAccessRecord> visitRecords;

}
