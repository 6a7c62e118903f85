/*
 * Holds one selectable option, its label in name and its value in type, and is Serializable so it
 * can be put into an Intent or Bundle.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;

/**
 * One option of a search condition list: the text shown and the value it stands for.
 */
public class BaseCondition implements Serializable {
    public String name;
    public int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
