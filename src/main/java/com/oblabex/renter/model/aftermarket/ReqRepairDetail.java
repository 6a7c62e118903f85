/*
 * Serializable request carrying a single aftermarketId string.
 */
package com.oblabex.renter.model.aftermarket;

import java.io.Serializable;

public class ReqRepairDetail implements Serializable {

    public String aftermarketId;
}
