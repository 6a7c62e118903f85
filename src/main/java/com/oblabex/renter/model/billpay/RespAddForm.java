/*
 * A serializable reply holding a list of FormInfoVo sections, which may be null.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;
import java.util.ArrayList;

public class RespAddForm implements Serializable {
    public ArrayList<FormInfoVo> repairInitInfoList;
}
