/*
 * A Serializable pair of an order id and a ButtonStyle value.
 */
package com.oblabex.renter.model.roomorder.Resp;

import com.oblabex.renter.model.ButtonStyle;

import java.io.Serializable;

public class RespEvalBtn implements Serializable {

    public String orderId;     // 订单编号
    public ButtonStyle button;

}
