/*
 * Holds one trade's payment status as a string.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;

public class TradeState implements Serializable {
    private static final long serialVersionUID = -1530792614613632431L;
    public String payStatus;
}
