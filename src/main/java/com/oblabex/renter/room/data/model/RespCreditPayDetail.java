package com.oblabex.renter.room.data.model;

import java.io.Serializable;

public class RespCreditPayDetail implements Serializable {
    /**
     * Null unless set, because nothing here initialises it.
     */
    public CreditPayDetail creditPay;
}
