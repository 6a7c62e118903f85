/*
 * Request carrying only a city id.
 */
package com.oblabex.renter.model.creditrent;

import java.io.Serializable;

public class ReqCreditRent implements Serializable {
    public String cityId;
}
