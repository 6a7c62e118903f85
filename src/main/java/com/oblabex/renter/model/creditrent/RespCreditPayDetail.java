/*
 * Pairs a CreditPayDetail with a RespFindZhimaScore in one Serializable response.
 */
package com.oblabex.renter.model.creditrent;

import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

import java.io.Serializable;

public class RespCreditPayDetail implements Serializable {

    public CreditPayDetail creditPay;
    public RespFindZhimaScore zhima;
}
