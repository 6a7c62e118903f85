package com.oblabex.renter.model;

import java.io.Serializable;

/**
 * Both strings stay null until they are assigned; the two flags are the picker's state of the item.
 */
public class ItemVo implements Serializable {
    public String itemName;
    public String itemValue;
    public boolean isChecked;
    public boolean isShowDelete;
}
