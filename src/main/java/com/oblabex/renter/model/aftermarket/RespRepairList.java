/*
 * Serializable response wrapping a list of RepairVo records.
 */
package com.oblabex.renter.model.aftermarket;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRepairList implements Serializable {

    public ArrayList<RepairVo> queryInfoList;
}
