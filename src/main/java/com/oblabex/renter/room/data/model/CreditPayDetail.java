/*
 * Holds two credit payment flags and a description.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;

public class CreditPayDetail implements Serializable {
    public boolean canCredit;
    public boolean hasCredit;
    public String creditDesc;
}
