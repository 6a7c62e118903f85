/*
 * Response wrapper holding a single SignedOrderDetailInfo, with no behaviour of its own.
 */
package com.oblabex.renter.model.roomorder.Resp;

import com.oblabex.renter.model.roomorder.SignedOrderDetailInfo;

import java.io.Serializable;

public class RespSignedOrderDetailInfo implements Serializable {
    public SignedOrderDetailInfo signedOrderDetailInfo;
}
