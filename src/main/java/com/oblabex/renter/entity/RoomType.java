/*
 * Room-type condition that adds a display text colour to the inherited name and numeric type, all
 * set by the constructor.
 */
package com.oblabex.renter.entity;

public class RoomType extends BaseCondition {

    private static final long serialVersionUID = -1530796614624662447L;

    public int textColor;

    public RoomType(String name, int type, int textColor) {
        this.name = name;
        this.type = type;
        this.textColor = textColor;
    }

}
