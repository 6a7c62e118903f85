/*
 * Serializable pair of strings, roomInfo and billInfo; WaterRecord keeps a list of them.
 */
package com.oblabex.renter.wallet.data.model;

import java.io.Serializable;

public class BillInfo implements Serializable {
    public String roomInfo;
    public String billInfo;
}
