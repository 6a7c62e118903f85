/*
 * Reports, through hasAuth, whether authorization is already in place, together with a zimId
 * string.
 */
package com.oblabex.renter.model.creditrent;

import java.io.Serializable;

public class CreditFaceScan implements Serializable {
    public boolean hasAuth;
    public String zimId;
}
