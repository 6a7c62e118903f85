/*
 * Filter option pairing a label with an integer code in the inherited name and type fields.
 */
package com.oblabex.renter.model.roomsearch;

public class Sort extends BaseCondition {

    private static final long serialVersionUID = -1530796614624662447L;

    public Sort(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
