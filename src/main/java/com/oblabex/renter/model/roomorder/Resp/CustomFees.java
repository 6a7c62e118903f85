/*
 * Serializable fee entry with an id, name and amount string, plus a PayStage reference that must
 * also be Serializable when set.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

public class CustomFees implements Serializable {
    public PayStage payStage;
    public String Id;
    public String name;
    public String amount;
}
