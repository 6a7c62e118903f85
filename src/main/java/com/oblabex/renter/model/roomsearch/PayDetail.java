/*
 * Serializable payment line with a title string and a detail string, as held in the payDetail list
 * of AmountNew.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

/**
 * @desc 支付方式明细
 */

public class PayDetail implements Serializable {
    private static final long serialVersionUID = 4406122990723671367L;
    public String amountTitle;
    public String amountDetail;

}
