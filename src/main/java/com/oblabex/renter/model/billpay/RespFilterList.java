/*
 * A reply that lists FilterVo filters, each with its items.
 */
package com.oblabex.renter.model.billpay;

import java.util.ArrayList;

public class RespFilterList {
    public ArrayList<FilterVo> filters;
}
