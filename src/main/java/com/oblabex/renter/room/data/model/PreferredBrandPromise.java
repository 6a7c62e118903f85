/*
 * Holds one selectable filter item with an id, a name and two image URLs, one for the checked
 * state and one for the unchecked state.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;

/**
 * 品牌公寓承诺项
 *
 */
public class PreferredBrandPromise implements Serializable {

    private static final long serialVersionUID = 1L;

    public String itemId;

    public String itemName;

    public String itemCheckedImageUrl;

    public String itemUncheckedImageUrl;
}
