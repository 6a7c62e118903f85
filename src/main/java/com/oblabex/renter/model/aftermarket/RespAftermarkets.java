/*
 * Public fields with no defaults, so any list the response leaves out stays null and must be
 * checked before iterating.
 */
package com.oblabex.renter.model.aftermarket;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the older after-sales list: the records, and on the first page the repair and
 * complaint forms a new record can be made from (with the message shown when there are none).
 */
public class RespAftermarkets implements Serializable {
    public ArrayList<RepairVo> queryInfoList;
    public ArrayList<RepairFormInfoVo> repairInitInfoList;
    public String repairInitShowMsg;
    public ArrayList<ComplaintFormInfoVo> complainInitInfoList;
}
