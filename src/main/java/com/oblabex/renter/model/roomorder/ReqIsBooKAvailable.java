package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

/**
 * 类描述：验证该房源是否可预定的请求参数
 */
public class ReqIsBooKAvailable implements Serializable {
    //房间ID
    public String roomId;
}
