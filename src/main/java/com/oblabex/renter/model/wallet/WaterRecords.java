/*
 * Serializable wrapper holding the list of wallet water records.
 */
package com.oblabex.renter.model.wallet;

import java.io.Serializable;
import java.util.List;

public class WaterRecords implements Serializable{

    public List<WaterRecord> waterRecords;
}
