/*
 * Reports whether a coupon is used, with a text describing it.
 */
package com.oblabex.renter.model.creditrent;

import java.io.Serializable;

public class RespScratchInfo implements Serializable {
    public boolean useCoupon;
    public String useCouponDesc;
}
