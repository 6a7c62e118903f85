package com.oblabex.renter.model;

import java.io.Serializable;

/**
 * Both fields stay null until they are assigned.
 */
public class ItemVo implements Serializable {
    public String itemName;
    public String itemValue;
}
