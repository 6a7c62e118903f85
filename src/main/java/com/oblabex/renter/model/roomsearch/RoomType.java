/*
 * A condition entry that adds a text color to the inherited name and type.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.room.data.model.BaseCondition;

public class RoomType extends BaseCondition {

    private static final long serialVersionUID = -1530796614624662447L;

    public int textColor;

    /**
     * The id argument is stored in the inherited type field.
     */
    public RoomType(String name, int id, int textColor) {
        super.name = name;
        super.type = id;
        this.textColor = textColor;
    }
}
