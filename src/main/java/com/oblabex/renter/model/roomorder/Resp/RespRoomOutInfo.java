/*
 * Response for moving out of a room: the signed order id, the renter's name and address, and the
 * move-out reasons to choose from as key/value pairs.
 */
package com.oblabex.renter.model.roomorder.Resp;

import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.List;

public class RespRoomOutInfo implements Serializable {

    public String signedOrderId;//签约人的id和姓名存入
    public String renterName;
    public String renterAddress;
    /** {"key":"1","value":"毕业"}*/
    public List<KeyAndValue> reasonList;
}
