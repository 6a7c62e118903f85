/*
 * Serializable request wrapper around a list of RepairFormInfoVo form groups.
 */
package com.oblabex.renter.model.aftermarket;

import java.io.Serializable;
import java.util.ArrayList;

public class ReqAddRepair implements Serializable {

    public ArrayList<RepairFormInfoVo> infoList;
}
