/*
 * Serializable room picture with id, path, type, index, and approval memo and flag; all numbers
 * are boxed and may be null.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;

public class RoomPicture implements Serializable {
    public Integer picId;
    public String path;
    public Integer type;
    public Integer picIndex;
    public String approvalMemo;
    public Integer isApproved;
}
