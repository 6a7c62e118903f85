/*
 * One option of a FilterVo: an int itemId and a display name.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class FilterItemVo implements Serializable {
    public int itemId;
    public String itemName;
}
