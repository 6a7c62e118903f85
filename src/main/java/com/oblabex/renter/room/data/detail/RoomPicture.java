/*
 * Serializable picture record with id, path, type, index, approval flag and approval memo, all
 * nullable.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

public class RoomPicture implements Serializable {
    public Integer picId;
    public String path;
    public Integer type;
    public Integer picIndex;
    public Integer isApproved;
    public String approvalMemo;
}
