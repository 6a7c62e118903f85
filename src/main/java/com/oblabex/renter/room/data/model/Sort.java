/*
 * Search option that pairs a display label with the integer code held in type.
 */
package com.oblabex.renter.room.data.model;

public class Sort extends BaseCondition {
    public Sort(String name, int type) {
        this.name = name;
        this.type = type;
    }

    private static final long serialVersionUID = -1530796614624662447L;


}
