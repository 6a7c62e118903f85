/*
 * A single name/value pair; RespCreditRentHome holds one as headerAreaDTO.
 */
package com.oblabex.renter.model.creditrent;

import java.io.Serializable;

public class CreditHead implements Serializable {
    public String headerName;
    public String headerValue;
}
