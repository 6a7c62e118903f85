/*
 * A Serializable response carrying only the sale bill id, as text.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

/**
 * 电子账单响应类
 */
public class RespBillPlanConfirm implements Serializable {
    public String saleBillId;
}
