/*
 * A serializable detail row: name, value, icon, and optional ImageVo images; BillInfoVo and BillVo
 * keep lists of these.
 */
package com.oblabex.renter.model.billpay;

import com.oblabex.renter.base.data.ImageVo;

import java.io.Serializable;
import java.util.ArrayList;

public class BillInfoItemVo implements Serializable {
    public String itemIcon;
    public ArrayList<ImageVo> itemImages;
    public String itemName;
    public String itemValue;
}
