/*
 * Combines credit payment details with a RespFindZhimaScore result in one response.
 */
package com.oblabex.renter.room.data.model;

import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

import java.io.Serializable;

public class RespCreditPayDetail implements Serializable {
    public CreditPayDetail creditPay;
    public RespFindZhimaScore zhima;
}
