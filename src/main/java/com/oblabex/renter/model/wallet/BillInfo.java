/*
 * Serializable pair of room and bill description strings.
 */
package com.oblabex.renter.model.wallet;

import java.io.Serializable;

public class BillInfo implements Serializable{
    public String roomInfo;
    public String billInfo;
}
